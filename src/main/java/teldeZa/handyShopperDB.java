package teldeZa;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Send to PDA: writes the list's shopping items, as item view shows them, to HandyShopperDB.pdb,
 * a Palm database (PDB) file with one record for each item holding its text. The file goes to
 * the folder that the system property teldeZa.pda names, else the user's home folder, where a
 * handheld's install tool takes it; an earlier file is replaced.
 */
public class handyShopperDB {
	/* Seconds from the Palm epoch, 1904-01-01, to 1970-01-01 */
	static final long PALM_EPOCH = 2082844800L;

	public handyShopperDB(teldeZaList list) {
		Vector items = ((teldeZaRoot) list.getModel().getRoot()).getItemViewVector();
		File file = new File(System.getProperty("teldeZa.pda", System.getProperty("user.home")),
				"HandyShopperDB.pdb");

		try {
			byte[][] records = new byte[items.size()][];
			for (int i = 0; i < records.length; i++)
				records[i] = (items.get(i).toString() + "\0").getBytes("ISO-8859-1");

			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(file)));
			int now = (int) (System.currentTimeMillis() / 1000 + PALM_EPOCH);
			byte[] name = new byte[32];
			System.arraycopy("HandyShopperDB".getBytes("ISO-8859-1"), 0, name, 0, 14);

			/* The 78-byte header */
			out.write(name);
			out.writeShort(0);		// attributes
			out.writeShort(1);		// version
			out.writeInt(now);		// creation date
			out.writeInt(now);		// modification date
			out.writeInt(0);		// last backup date
			out.writeInt(0);		// modification number
			out.writeInt(0);		// application info block: none
			out.writeInt(0);		// sort info block: none
			out.writeBytes("DATA");	// type
			out.writeBytes("HSPR");	// creator
			out.writeInt(0);		// unique ID seed
			out.writeInt(0);		// next record list: none
			out.writeShort(records.length);

			/* The record list: each record's offset, then its attributes (0) and unique ID */
			int offset = 78 + 8 * records.length + 2;
			for (int i = 0; i < records.length; i++) {
				out.writeInt(offset);
				out.writeInt(i + 1);
				offset += records[i].length;
			}
			out.writeShort(0);		// the gap before the first record

			for (int i = 0; i < records.length; i++)
				out.write(records[i]);
			out.close();
		} catch (IOException e) {
			System.out.println("Error: handyShopperDB::handyShopperDB");
			e.printStackTrace();
		}
	}
}
