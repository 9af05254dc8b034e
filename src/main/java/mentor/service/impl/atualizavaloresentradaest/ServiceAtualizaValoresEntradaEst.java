/*
 * Saves a cost update for stock entries and then, for each of its items, rewrites the entry values
 * of that item's grade and color to the item's cost. Only the entry sources whose flags are on are
 * rewritten, and only within the company and date range of the update.
 */
package mentor.service.impl.atualizavaloresentradaest;

import com.touchcomp.basementor.model.vo.AtualizaValoresEntradaEst;
import com.touchcomp.basementor.model.vo.ItemAtualizaValoresEntradaEst;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceAtualizaValoresEntradaEst extends Service {

    public static final String SALVAR_ATUALIZA_VALORES_ENTRADA_EST = "salvarAtualizaValoresEntradaEst";

    public Object salvarAtualizaValoresEntradaEst(CoreRequestContext r) throws ExceptionDatabase {
        AtualizaValoresEntradaEst vo = (AtualizaValoresEntradaEst) r.getAttribute("vo");
        // The items are read from the saved instance, so what is rewritten matches what was saved.
        vo = (AtualizaValoresEntradaEst) DAOFactory.getInstance().getDAOAtualizaValoresEntradaEst().saveOrUpdate(vo);
        for (ItemAtualizaValoresEntradaEst i : vo.getItemAtualizaValoresEntradaEst()) {
            // The null check comes first so that unboxing cannot fail. A flag that is null, or
            // that holds any value other than 1, skips that source. The four flags are checked
            // separately, so one item can rewrite several sources.
            if (vo.getImplantacaoSaldos() != null && vo.getImplantacaoSaldos() == 1) {
                DAOFactory.getInstance().getDAOAtualizaValoresEntradaEst().atualizarVlrEntradaImpSaldo(i.getGradeCor(), i.getValorCusto(), vo.getEmpresa(), vo.getDataInicial(), vo.getDataFinal());
            }
            if (vo.getComunicadoProducao() != null && vo.getComunicadoProducao() == 1) {
                DAOFactory.getInstance().getDAOAtualizaValoresEntradaEst().atualizarVlrEntradaComProd(i.getGradeCor(), i.getValorCusto(), vo.getEmpresa(), vo.getDataInicial(), vo.getDataFinal());
            }
            if (vo.getNfTerceiros() != null && vo.getNfTerceiros() == 1) {
                DAOFactory.getInstance().getDAOAtualizaValoresEntradaEst().atualizarVlrEntradaNFTerc(i.getGradeCor(), i.getValorCusto(), vo.getEmpresa(), vo.getDataInicial(), vo.getDataFinal());
            }
            if (vo.getNfProprias() != null && vo.getNfProprias() == 1) {
                DAOFactory.getInstance().getDAOAtualizaValoresEntradaEst().atualizarVlrEntradaNFPropriaEnt(i.getGradeCor(), i.getValorCusto(), vo.getEmpresa(), vo.getDataInicial(), vo.getDataFinal());
            }
        }
        return vo;
    }
}
