/*
 * Wraps one payload object with an int tag and implements several single-method interfaces, each
 * of which casts the payload to the type it expects. The tag chooses the branch in c_4. The
 * ByteBuffer constructor sets tag 1 and the et0 constructor sets tag 6. Calling a method whose
 * expected type does not match the payload throws ClassCastException.
 */
package app.animal;

import android.content.Context;
import android.view.View;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import q2.y3_2;

import r3.aw0;
import r3.ba0;
import r3.ea0;
import r3.eo1;
import r3.et0;
import r3.j6_2;
import r3.jp0;
import r3.km2;
import r3.lp0;
import r3.nr0;
import r3.or0;
import r3.ss0;
import r3.tl2;
import r3.tn1;
import r3.u60;
import r3.uq0;
import r3.uz;
import r3.vk1;
import r3.vt0;
import r3.wt0;
import r3.z71;
import r3.zk2;

public final class TaggedWrapper implements j6_2, ea0, nr0, uq0, wt0, p2.f_2, aw0 {
	public final int tag;

	public final Object payload;

	public TaggedWrapper(int tag, Object payload) {
		this.tag = tag;
		this.payload = payload;
	}

	@Override
	public final void b() {
		((et0) this.payload).m().zza();
		final or0 lock = ((et0) this.payload).n();
		synchronized (lock) {
			lock.M0(ss0.h);
		}
	}

	@Override
	public final void c_4(Object arg) {
		// Tags 2, 3, 4 and 7 pass one object to the other. Any other tag only casts the argument.
		switch (tag) {
			case 2:
				{
					final ba0 target = (ba0) this.payload;
					target.b((uz) arg);
				}
				break;
			case 3:
				{
					final vt0 error = (vt0) this.payload;
					((jp0) arg).e0(error);
				}
				break;
			case 4:
				{
					final y3_2 info = (y3_2) this.payload;
					((vk1) arg).c(info);
				}
				break;
			case 7:
				{
					final tl2 value = (tl2) this.payload;
					((u60) arg).l(zk2.D(value));
				}
				break;
			default:
				{
					final km2 ignored = (km2) arg;
				}
				break;
		}
	}

	@Override
	public final void e(boolean enabled, Context context, lp0 listener) throws vt0 {
		final z71 source = (z71) this.payload;
		// A failure in either call is first wrapped in tn1, and the outer catch rethrows it as vt0
		// with the original cause.
		try {
			eo1 wrapper = (eo1) source.b;
			try {
				wrapper.a.Q0(enabled);
			} catch (Throwable t) {
				throw new tn1(t);
			}
			wrapper = (eo1) source.b;
			try {
				wrapper.a.L0(new p3.b_2<Context>(context));
			} catch (Throwable t) {
				throw new tn1(t);
			}
		} catch (tn1 wrapped) {
			throw new vt0(wrapped.getCause());
		}
	}

	public TaggedWrapper(ByteBuffer buffer) {
		tag = 1;
		// Slicing gives this wrapper its own position and limit over the caller's bytes, starting
		// at the buffer's current position.
		payload = buffer.slice();
	}

	public TaggedWrapper(et0 o) {
		tag = 6;
		payload = o;
	}

	@Override
	public final void r(View view) {}

	@Override
	public final long zza() {
		return ((ByteBuffer) payload).capacity();
	}

	@Override
	public final void a(MessageDigest[] digests, long offset, int size) {
		ByteBuffer slice;
		int length;
		// The limit is set before the position, so an offset past the old limit is accepted. The
		// lock stops another call from moving them in between. Example: offset 10 and size 4 slice
		// bytes 10 to 13.
		synchronized (((ByteBuffer) payload)) {
			((Buffer) ((ByteBuffer) payload)).limit((int) offset + size);
			((Buffer) ((ByteBuffer) payload)).position((int) offset);
			slice = ((ByteBuffer) payload).slice();
		}
		length = digests.length;
		for (int i = 0; i < length; i++) {
			((Buffer) slice).position(0);
			digests[i].update(slice);
		}
	}

	@Override
	public final void q() {
		((et0) payload).i().J();
	}
}
