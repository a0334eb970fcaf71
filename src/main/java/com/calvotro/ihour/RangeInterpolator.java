package com.calvotro.ihour;

public abstract class RangeInterpolator {
	public float minValue;
	public float maxValue;

	// Position of v0 between start (0) and end (1).
	public static float inverseLerp(float v0, float start, float end) {
		// Result is unclamped; start == end divides by zero, giving NaN or infinity.
		return 1f - (v0 - end) / (start - end);
	}
}
