/*
 * Persists settings and game progress in the "Arjun" record store as five records: a sound flag
 * byte, saveVersion as decimal text, in-progress and paused flag bytes, and a binary block of the
 * other fields. save writes them through writeRecord, which appends when the store had fewer than
 * three records and overwrites by record ID otherwise. load reads them back in the same order; on
 * a store with fewer than three records it saves the current values instead.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

final class SaveData {

	public boolean recordMissing;
	public boolean soundOff, paused = false;
	public boolean gameInProgress;
	public int startLives;
	private int highScore;
	public int levelIndex, stageIndex, bestScore, score, level,
			targetX, targetY, arrowY, fishFrame, aimX;
	private int coins, keyCount;
	public byte ownedWeapon, armorLevel, aimJitter, speedLevel, rankLevel,
			arrows;

	private byte saveVersion;

	public boolean optionE, optionF, optionG, optionH, optionI, optionJ,
			optionK, optionL, shotFired, optionN, optionO;

	/**
	 * startLives is 10 until load replaces it from a saved block.
	 */
	public SaveData() {
		startLives = 10;
	}

	/**
	 * The block is 7 bytes, 11 one-byte booleans and 14 four-byte ints, 74 bytes in all; load must
	 * read the fields in exactly this order and type. On a write error it returns null.
	 */
	private byte[] serialize() {
		ByteArrayOutputStream recordStream = null;
		DataOutputStream outputStream = null;
		try {
			recordStream = new ByteArrayOutputStream();
			outputStream = new DataOutputStream(recordStream);
			outputStream.writeByte(saveVersion);
			outputStream.writeByte(ownedWeapon);
			outputStream.writeByte(armorLevel);
			outputStream.writeByte(aimJitter);
			outputStream.writeByte(speedLevel);
			outputStream.writeByte(rankLevel);
			outputStream.writeByte(arrows);
			outputStream.writeBoolean(optionE);
			outputStream.writeBoolean(optionF);
			outputStream.writeBoolean(optionG);
			outputStream.writeBoolean(optionH);
			outputStream.writeBoolean(optionI);
			outputStream.writeBoolean(optionJ);
			outputStream.writeBoolean(optionK);
			outputStream.writeBoolean(optionL);
			outputStream.writeBoolean(shotFired);
			outputStream.writeBoolean(optionN);
			outputStream.writeBoolean(optionO);
			outputStream.writeInt(startLives);
			outputStream.writeInt(highScore);
			outputStream.writeInt(levelIndex);
			outputStream.writeInt(stageIndex);
			outputStream.writeInt(coins);
			outputStream.writeInt(keyCount);
			outputStream.writeInt(bestScore);
			outputStream.writeInt(score);
			outputStream.writeInt(level);
			outputStream.writeInt(targetX);
			outputStream.writeInt(targetY);
			outputStream.writeInt(arrowY);
			outputStream.writeInt(fishFrame);
			outputStream.writeInt(aimX);
			return recordStream.toByteArray();
		} catch (Exception e) {

		} finally {
			try {
				recordStream.close();
				outputStream = null;
			} catch (Exception e) {
			}
		}
		return null;
	}

	public final void save() {
		RecordStore recordstore = null;
		byte data[] = new byte[1];
		int recordCount;

		try {
			recordstore = RecordStore.openRecordStore("Arjun", true);

			recordCount = recordstore.getNumRecords();

			// RMS numbers a new store's records from 1, so appending records 1 to 5 in order
			// matches the IDs setRecord uses later.
			if (recordCount < 3) {
				recordMissing = true;
			} else {
				recordMissing = false;
			}

			// The one-byte buffer is reused for records 1, 3 and 4; each write finishes before it
			// changes.
			if (soundOff == false) {
				data[0] = 0;
			} else {
				data[0] = 1;
			}
			writeRecord(recordstore, data, 1);

			// Stored as text, so load parses it with Byte.parseByte.
			writeRecord(recordstore, String.valueOf(saveVersion).getBytes(), 2);

			if (gameInProgress) {
				data[0] = 1;
			} else {
				data[0] = 0;
			}
			writeRecord(recordstore, data, 3);

			if (paused) {
				data[0] = 1;
			} else {
				data[0] = 0;
			}
			writeRecord(recordstore, data, 4);

			writeRecord(recordstore, serialize(), 5);

			recordstore.closeRecordStore();

		} catch (Exception e) {
		}
	}

	/**
	 * Exceptions are swallowed, so a failed write leaves that record as it was and save carries on
	 * with the next.
	 */
	public final void writeRecord(RecordStore rs, byte[] data, int index) {
		try {
			if (recordMissing) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(index, data, 0, data.length);
			}
		} catch (RecordStoreNotFoundException rxe) {
		} catch (Exception e) {
		}
	}

	public final void load() {
		RecordStore recordstore = null;
		int recordCount;

		byte data[] = null;
		try {
			recordstore = RecordStore.openRecordStore("Arjun", true);

			recordCount = recordstore.getNumRecords();
			// Default records are written; gameInProgress becomes false and the other fields keep
			// their current values.
			if (recordCount < 3) {
				recordstore.closeRecordStore();
				gameInProgress = false;
				save();
				return;
			}

			data = recordstore.getRecord(1);

			// Any byte other than 1 reads as false.
			if (data[0] == 1) {
				soundOff = true;
			} else {
				soundOff = false;
			}

			data = recordstore.getRecord(2);
			// Non-numeric text throws here and jumps to the outer catch, leaving records 3 to 5
			// unread.
			saveVersion = Byte.parseByte(new String(data));

			data = recordstore.getRecord(3);
			if (data[0] == 1) {
				gameInProgress = true;
			} else {
				gameInProgress = false;
			}

			data = recordstore.getRecord(4);
			if (data[0] == 1) {
				paused = true;
			} else {
				paused = false;
			}

			data = recordstore.getRecord(5);
			ByteArrayInputStream bais = null;
			DataInputStream dis = null;
			// A short or corrupt block stops at the failing field; fields read so far keep the new
			// values and the rest keep the old.
			try {
				bais = new ByteArrayInputStream(data);
				dis = new DataInputStream(bais);
				// The saveVersion parsed from record 2 is overwritten by the copy inside the
				// block.
				saveVersion = dis.readByte();
				ownedWeapon = dis.readByte();
				armorLevel = dis.readByte();
				aimJitter = dis.readByte();
				speedLevel = dis.readByte();
				rankLevel = dis.readByte();
				arrows = dis.readByte();
				optionE = dis.readBoolean();
				optionF = dis.readBoolean();
				optionG = dis.readBoolean();
				optionH = dis.readBoolean();
				optionI = dis.readBoolean();
				optionJ = dis.readBoolean();
				optionK = dis.readBoolean();
				optionL = dis.readBoolean();
				shotFired = dis.readBoolean();
				optionN = dis.readBoolean();
				optionO = dis.readBoolean();
				startLives = dis.readInt();
				highScore = dis.readInt();
				levelIndex = dis.readInt();
				stageIndex = dis.readInt();
				coins = dis.readInt();
				keyCount = dis.readInt();
				bestScore = dis.readInt();
				score = dis.readInt();
				level = dis.readInt();
				targetX = dis.readInt();
				targetY = dis.readInt();
				arrowY = dis.readInt();
				fishFrame = dis.readInt();
				aimX = dis.readInt();
			} catch (Exception e) {
			} finally {
				try {
					bais.close();
					dis = null;
				} catch (Exception e) {
				}
			}

			recordstore.closeRecordStore();
		} 
		catch (Exception e) {
			// Closes the store after a failure; if opening itself failed, recordstore is null and
			// the resulting exception is ignored.
			try {
				recordstore.closeRecordStore();
			} catch (Exception ex) {
			}
		}
	}
}
