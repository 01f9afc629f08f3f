package com.solnezo.hex.dialog;

import android.os.Message;

import com.solnezo.hex.R;
import com.solnezo.hex.ui.hex.HexByte;

import java.io.File;
import java.io.FileInputStream;

/**
 * Background reader for ProgressDialog that streams the dialog's file into its HexData model, one
 * HexByte per byte. It reports through the dialog's handler with what codes 10 for an error, 20
 * for progress and 30 when finished; 30 is sent even after an error.
 */
final class FileLoaderThread extends Thread {
	/**
	 * 所在二进制加载框
	 */
	final ProgressDialog owner;

	FileLoaderThread(ProgressDialog progressDialog) {
		this.owner = progressDialog;
	}

	/**
	 * 通知错误信息
	 * @param error 错误字符
	 */
	private void sendError(String error) {
		// 通报错误
		Message msg = new Message();
		msg.what = 10;
		msg.obj = error;

		this.owner.handler.sendMessage(msg);
	}

	@Override
	public final void run() {
		try (FileInputStream fin = new FileInputStream(this.owner.filePath)) {
			File file = new File(this.owner.filePath);

			// 缓存
			byte[] buf = new byte[1024 * 10];
			int num;
			// 读取游标
			long pos = 0, len = file.length();

			// 开始加载
			while ((num = fin.read(buf)) > 0) {
				// 添加到缓存中
				for (int i = 0; i < num; i++) {
					HexByte hexValue = new HexByte(buf[i]);
					this.owner.model.append(hexValue);
				}
				
				// 更新读取
				pos += num;
				// Percentage of bytes read so far: for a 20480-byte file, the first 10240-byte
				// read gives 10240*100/20480 = 50. An empty file never enters the loop, so a zero
				// len is never used as a divisor.
				int progress = (int) ((pos * 100) / len);
				// 通知变化
				Message msg = new Message();
				msg.what = 20;
				msg.arg1 = progress;
				this.owner.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.sendError(this.owner.getContext().getString(
					R.string.hex_open_error));
		} catch (Error e) {
			this.sendError(this.owner.getContext().getString(
					R.string.hex_open_error));
		}

		// 通知加载完成
		this.owner.handler.sendEmptyMessage(30);
	}
}
