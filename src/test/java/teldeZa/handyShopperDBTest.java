/*
 * Exports the main window's list with the Send to PDA command, then reads the Palm database file
 * it writes back into text. The test compares the file's name, type and creator, and each record,
 * as a single string. The teldeZa.pda property points the export at the test's temporary folder.
 */
package teldeZa;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.sql.Date;

import org.junit.Test;

/**
 * Send to PDA, from the main window: the PDB file it writes, read back.
 */
public class handyShopperDBTest extends Fixture {

	/**
	 * @return the file's name, type, creator, then each record's text, one a line
	 */
	static String read(File pdb) throws Exception {
		RandomAccessFile in = new RandomAccessFile(pdb, "r");
		// The 78-byte PDB header holds the name, null-padded, in bytes 0-31, type and creator in
		// 60-67, and a big-endian record count in 76-77, so 0x00 0x03 gives 3.
		byte[] header = new byte[78];
		in.readFully(header);
		StringBuffer s = new StringBuffer(new String(header, 0, 32, "ISO-8859-1").trim())
				.append(' ').append(new String(header, 60, 8, "ISO-8859-1")).append('\n');
		int records = ((header[76] & 0xff) << 8) | (header[77] & 0xff);
		int[] offsets = new int[records + 1];
		// Each 8-byte record entry starts with its data offset; the other 4 bytes are skipped.
		for (int i = 0; i < records; i++) {
			offsets[i] = in.readInt();
			in.readInt();
		}
		// The file length closes the last record, so record i spans offsets[i] to offsets[i + 1].
		offsets[records] = (int) in.length();
		for (int i = 0; i < records; i++) {
			byte[] record = new byte[offsets[i + 1] - offsets[i]];
			in.seek(offsets[i]);
			in.readFully(record);
			// Each record must end in one 0 byte, which is dropped from the text.
			assertEquals(0, record[record.length - 1]);
			s.append(new String(record, 0, record.length - 1, "ISO-8859-1")).append('\n');
		}
		in.close();
		return s.toString();
	}

	@Test
	public void sendWritesOneRecordAnItemAndReplacesTheFile() throws Exception {
		System.setProperty("teldeZa.pda", tmp.getRoot().getPath());
		teldeZaList list = new teldeZaList(1, teldeZaRoot.DATE, database());
		MainWindow window = new MainWindow(list);
		// The two Butter lines, 2 on a date and 1.5 undated, both in unit 2, come out as one
		// record, "Butter (3.5 cup)".
		list.add(new Ingredient(5, "Butter"), null, Date.valueOf("2026-12-24"), 2, 2);
		list.add(new Ingredient(5, "Butter"), null, null, 1.5, 2);
		list.add(new Ingredient(2, "Milk"), null, null, 1, 3);
		File pdb = new File(tmp.getRoot(), "HandyShopperDB.pdb");

		answer("Yes");
		act(window, "export");
		assertEquals("HandyShopperDB DATAHSPR\n" + "Butter (3.5 cup)\n" + "Milk (1 tbsp)\n", read(pdb));

		// The second export must hold three records, not add them to the first file's.
		list.add(new Ingredient(1, "Flour"), null, null, 2, 2);
		answer("Yes");
		act(window, "export");
		assertEquals("HandyShopperDB DATAHSPR\n" + "Butter (3.5 cup)\n" + "Milk (1 tbsp)\n"
				+ "Flour (2 cup)\n", read(pdb));
	}
}
