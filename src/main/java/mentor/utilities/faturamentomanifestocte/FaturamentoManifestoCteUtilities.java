/*
 * Starts background send tasks for manifest CT-e billing lots. Both methods wrap the lot and its
 * frame in a runnable and set the main window's body scroll panel as the runnable's component.
 * They ask for the screen to be locked while the task runs and hand the task to MainFrame to
 * register and start.
 */
package mentor.utilities.faturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;

import java.util.List;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte.RetransmitirLotesFatManifestoRunnable;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte.SendLotesFatManifestoCteRunnable;

public class FaturamentoManifestoCteUtilities {

	/**
	 * Takes a whole list of lots and has no null check, so the list goes to the runnable as
	 * passed.
	 */
	public static void enviarLote(List<LoteFaturamentoManifestoCte> lote, LoteFaturamentoManifestoCteFrame loteFrame) {
		SendLotesFatManifestoCteRunnable s = new SendLotesFatManifestoCteRunnable(lote, loteFrame);
		s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
		s.setStateScreen(MentorRunnable.LOCK_SCREEN);
		MainFrame.getInstance().registerStartMentorRunnable(s);
	}

	public static void enviarLoteContingencia(
			LoteFaturamentoManifestoCte lote,
			LoteFaturamentoManifestoCteFrame loteFrame) {
		// A single null lot starts no retransmission task.
		if (lote != null) {
			RetransmitirLotesFatManifestoRunnable s = new RetransmitirLotesFatManifestoRunnable(lote, loteFrame);
			s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
			s.setStateScreen(MentorRunnable.LOCK_SCREEN);
			MainFrame.getInstance().registerStartMentorRunnable(s);
		}
		
	}

}
