/*
 * Takes the TrocaSubComponenteAtivo stored in the request under "trocaSubComponenteAtivo" and
 * hands it to UtilTrocaSubComponenteAtivo, which moves the sub-component and persists the record.
 */
package mentor.service.impl.trocasubcomponenteativo;

import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceTrocaSubComponenteAtivo extends CoreService {

    public static final String SAVE_TROCA_SUB_COMPONENTE_ATIVO = "saveTrocaSubComponenteAtivo";

    public TrocaSubComponenteAtivo saveTrocaSubComponenteAtivo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
	// The cast assumes the caller put a TrocaSubComponenteAtivo under this exact key; any other
	// type fails with ClassCastException.
	TrocaSubComponenteAtivo trocaSubComponenteAtivo = (TrocaSubComponenteAtivo) request.getAttribute("trocaSubComponenteAtivo");
	return UtilTrocaSubComponenteAtivo.saveTrocaSubComponenteAtivo(trocaSubComponenteAtivo);
    }
}
