/*
 * Runs a MessageKeysCompressor over the set screen for the set ISO code; restoreState is empty, so
 * undoing this command changes nothing back.
 */
package de.dalrivex.screen.model.commands.i18n;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.converter.MessageKeysCompressor;
import de.dalrivex.screen.model.screen.Screen;

public class CompressMessageKeysCommand extends CommonCommand {

  private Screen screen;

  private String iso;

  public void setIso(String i) {
    this.iso = i;
  }

  @Override
  public void doExecute() {
    // A fresh compressor is built on every execute, so no compressor state carries over between
    // runs.
    MessageKeysCompressor mkc = new MessageKeysCompressor();
    mkc.compressKeys(getScreen(), getIso());
  }

  @Override
  protected void restoreState() {
    // not implemented
  }

  public void setScreen(Screen s) {
    this.screen = s;
  }

  private Screen getScreen() {
    return screen;
  }

  private String getIso() {
    return iso;
  }
}
