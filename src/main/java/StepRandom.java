import java.util.Random;

public final class StepRandom extends Random {

	// Arguments are ignored; always yields a value from 1 to 3
	public final int nextRandomStep(int start, int end) {

		int value;
		// next(7) yields 0-127, and values outside 1-3 are redrawn, about 43 draws per call.
		for (value = super.next(7); value < 1 || value > 3; value = super.next(7)) {
		}

		return value;
	}
}
