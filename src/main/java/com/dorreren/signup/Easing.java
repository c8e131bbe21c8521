/*
 * Cubic ease-in-out evaluator for value animators: evaluate converts the animation fraction to
 * elapsed time, and calculate maps that time onto the start-to-end range.
 */
package com.dorreren.signup;

import android.animation.TypeEvaluator;

public class Easing implements TypeEvaluator<Number> {

    float duration;
    public Easing(float x){
        duration=x;
    }
    @Override
    public Number evaluate(float t, Number b, Number c) {
        return calculate(t * duration, b.floatValue(), c.floatValue() - b.floatValue(), duration);
    }

    // Cubic ease-in-out
    public float calculate(float per, float b, float c, float duration) {
        float currentValue = per;
        // Since per is t*duration, this gives 2t and the duration cancels out; at t=0.5 the value
        // is exactly 1, so the second branch runs and returns b+c/2.
        currentValue /= duration / 2;
        if (currentValue < 1)
            return c / 2 * currentValue * currentValue * currentValue + b;
        currentValue -= 2;
        return c / 2 * (currentValue * currentValue * currentValue + 2) + b;
    }
}
