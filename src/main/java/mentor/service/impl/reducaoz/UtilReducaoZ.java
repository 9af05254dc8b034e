/*
 * Builds the accounting lot for a ReducaoZ. It either reuses the record's lot or creates a new
 * one, deletes the entries the lot already holds, and fills it with entries produced by the
 * lancamento service under the name gerarLancamentosCupons. recalcularLancamentos repeats this for
 * every ReducaoZ matched by date, company and fiscal-printer ranges, and saves each one.
 */
package mentor.service.impl.reducaoz;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class UtilReducaoZ {

    /**
     * Gera um novo lote para o ReducaoZ passado, ou utiliza um existente.
     *
     * @param reducaoZ
     * @return
     * @throws ExceptionService
     */
    static LoteContabil criarLoteContabil(ReducaoZ reducaoZ) throws ExceptionService {

        LoteContabil lote;
        // A new lot gets the emission date, the company's group, the current time as its
        // registration date, indicator 0 and an empty entry list.
        if (reducaoZ.getLoteContabil() == null) {
            lote = new LoteContabil();
            lote.setDataLote(reducaoZ.getDataEmissao());
            lote.setGrupoEmpresa(reducaoZ.getEmpresa().getEmpresaDados().getGrupoEmpresa());
            lote.setDataCadastro(new Date());
            lote.setIndicador(0);
            lote.setLancamentos(new ArrayList<Lancamento>());
        } else {
            lote = reducaoZ.getLoteContabil();
        }
        
        // Old entries are unlinked and deleted through the current session before the list is
        // cleared, so regeneration replaces them instead of adding duplicates. A new lot skips
        // this step because its list is empty.
        if (lote.getLancamentos() != null
                && !lote.getLancamentos().isEmpty()) {
            for (Lancamento lancamento : lote.getLancamentos()) {
                lancamento.setLoteContabil(null);
                CoreBdUtil.getInstance().getSession().delete(lancamento);
            }
            lote.getLancamentos().clear();
        }
        

        lote.getLancamentos().addAll(gerarLancamentosParaReducaoZ(reducaoZ, lote));
        // Example: an existing lot with three entries, for which the service returns none, ends
        // with an empty list. Null is then returned and the caller stores no lot, while the lot
        // itself is not deleted here.
        if (lote.getLancamentos() == null
                || lote.getLancamentos().isEmpty()) {
            return null;
        }
        return lote;
    }

    /**
     * Solicita ao serviço de lançamentos os lançamentos de cupons da redução Z no lote informado.
     */
    static List<Lancamento> gerarLancamentosParaReducaoZ(ReducaoZ reducaoZ, LoteContabil lote) throws ExceptionService {

        // A fresh context is built for the lancamento service with only the reducaoZ and lote
        // attributes. The raw List that comes back is returned as a list of Lancamento without any
        // check.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("reducaoZ", reducaoZ);
        request.setAttribute("lote", lote);
        List lanc = (List) CoreServiceFactory.getServiceLancamento().execute(request, "gerarLancamentosCupons");
        return lanc;
    }

    /**
     * Rotina para recalcular os lançamentos das reduções Z de acordo com os
     * filtros selecionados.
     *
     * @param dataInicial
     * @param dataFinal
     * @throws ExceptionService
     */
    static void recalcularLancamentos(Date dataInicial, Date dataFinal, Empresa empresaInicial, Empresa empresaFinal,
            ImpressoraFiscal impressoraInicial, ImpressoraFiscal impressoraFinal) throws ExceptionService {
        List<ReducaoZ> reducoes = DAOFactory.getInstance().getDAOReducaoZ().findReducoesZ(dataInicial, dataFinal, empresaInicial, empresaFinal,
                impressoraInicial, impressoraFinal);
        for (ReducaoZ reducaoZ : reducoes) {
            // The lot is computed before the save so that the saved record carries it, or carries
            // null when no entries were generated.
            reducaoZ.setLoteContabil(criarLoteContabil(reducaoZ));
            Service.simpleSave(DAOFactory.getInstance().getDAOReducaoZ(), reducaoZ);
        }
    }

}
