/*
 * A mutable holder of public frame fields that callers read and write directly. The constructor
 * starts index at -1 and bits and size at zero.
 */
package app.proxy;

import java.util.ArrayList;

public final class FrameData {
   public int index;
   public long bits;
   public long timestamp;
   public long size;
   public boolean closed;
   public ArrayList items;
   public long offset;
   public FrameSender sender;
   public int count;
   public FrameListener listener;
   public int level;
   public byte[] payload;
   public int flags;
   public String label;
   public boolean enabled;

   public FrameData() {
      this.index = -1;
      this.bits = 0L;
      this.size = 0L;
   }

   public final long getUnsignedBits() {
      // Keeps only the low 32 bits, so bits of -1L yield 4294967295.
      return this.bits & 4294967295L;
   }
}
