/*
 * Serves production-packaging requests. Each public method reads its arguments from a
 * CoreRequestContext by attribute key, hands them to a DAO obtained from DAOFactory and returns
 * that DAO's result. The lookups find packaging by colour grade, by a barcode list, active
 * packaging without shipping packaging in a stock centre, and the last stock-centre transfer of a
 * packaging. A save and a combined delete of a production notice and a requisition complete the
 * set. No state is kept between calls.
 */
package mentor.service.impl.embalagemproducaoos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceEmbalagemProducaoOS extends Service {

    /**
     * Each constant's value is the name of a public method of this class, in the same form as the
     * execute(request, name) calls made in EncerramentoContabilService.
     */
    public static final String PESQUISA_EMBALAGEM_OS_PRODUCAO_GR_COR = "pesquisaEmbalagemOSProducaoGrCor";
    public static final String EXCLUIR_COMUNICADO_REQUISICAO = "excluirComunicadoRequisicao";
    public static final String FIND_EMB_PRODUCAO_POR_CODIGO_BARRAS = "findEmbalagemProducaoPorCodigo";
    public static final String FIND_EMB_PRODUCAO_OS_ATIVAS_E_SEM_EMB_EXPEDICAO = "findEmbalagemProducaoOSAtivasAndSemEmbExpedicao";

    public static final String SALVAR_EMBALAGEM_AND_TRANSFERENCIA_CENTRO_ESTOQUE = "salvarEmbalagemAndTransferenciaCentroEstoque";
    public static final String FIND_ULTIMA_TRANSFERENCIA_CENTRO_ESTOQUE_BY_EMBALAGEM = "findUltimaTransferenciaCentroEstoqueByEmbalagem";

    public List pesquisaEmbalagemOSProducaoGrCor(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        GradeCor grCor = (GradeCor) r.getAttribute("grade");
        return DAOFactory.getInstance().getEmbalagemProducaoDAO().pesquisaEmbalagemOSProducaoGrCor(grCor);
    }

    public Boolean excluirComunicadoRequisicao(CoreRequestContext r) throws ExceptionDatabase {
        Requisicao req = (Requisicao) r.getAttribute("requisicao");
        ComunicadoProducao com = (ComunicadoProducao) r.getAttribute("comunicado");

        // Each delete runs only for an object that is present and already has an identificador, so
        // a missing or never-saved comunicado or requisicao is skipped. The comunicado is deleted
        // first, and the method returns true whenever it completes without throwing.
        if ((com != null) && (com.getIdentificador() != null)) {
            DAOFactory.getInstance().getDAOEmbalagemProducaoOS().delete(com);
        }
        if ((req != null) && (req.getIdentificador() != null)) {
            DAOFactory.getInstance().getRequisicoesDAO().delete(req);
        }
        return true;
    }

	public Object findEmbalagemProducaoPorCodigo(CoreRequestContext r){
		// Expects a List of barcodes under "codigosBarras" and passes it to the DAO unchanged.
		List codigosBarras = (List)r.getAttribute("codigosBarras");
		return DAOFactory.getInstance().getDAOEmbalagemProducaoOS().findEmbalagemProducaoPorCodigo(codigosBarras);
	}

	public Object findEmbalagemProducaoOSAtivasAndSemEmbExpedicao(CoreRequestContext r){
		CentroEstoque centroEstoque = (CentroEstoque) r.getAttribute("centroEstoque");
		return DAOFactory.getInstance().getDAOEmbalagemProducaoOS().findEmbalagemProducaoOSAtivasAndSemEmbExpedicao(centroEstoque);
	}

	public Object salvarEmbalagemAndTransferenciaCentroEstoque(CoreRequestContext r) throws ExceptionDatabase {
    	EmbalagemProducaoOS emb = (EmbalagemProducaoOS) r.getAttribute("embalagem");
    	// Returns whatever saveOrUpdate returns for the packaging; this method writes nothing else
    	// itself.
    	return DAOFactory.getInstance().getEmbalagemProducaoDAO().saveOrUpdate(emb);
    }

    public Object findUltimaTransferenciaCentroEstoqueByEmbalagem(CoreRequestContext r) throws ExceptionDatabase {
    	EmbalagemProducaoOS emb = (EmbalagemProducaoOS) r.getAttribute("embalagem");
    	return DAOFactory.getInstance().getEmbalagemProducaoDAO().findUltimaTransferenciaCentroEstoqueByEmbalagem(emb);
    }

}
