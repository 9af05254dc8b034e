/*
 * Entry points that hand fiscal notes, one titulo or one RPS to
 * EscolherOPImpDuplicataFrame.showDialog, which performs the checks and the printing.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

public class ImprimirDuplicatas {

	private final TLogger logger = TLogger.get(ImprimirDuplicatas.class);

	@SuppressWarnings("rawtypes")
	public void emitirDuplicatas(List notas) {
		EscolherOPImpDuplicataFrame.showDialog(notas);
	}

	public void emitirDuplicata(Titulo titulo) {
		EscolherOPImpDuplicataFrame.showDialog(titulo);
	}

	public void emitirDuplicataRps(Rps rps){
		EscolherOPImpDuplicataFrame.showDialog(rps);
	}
}
