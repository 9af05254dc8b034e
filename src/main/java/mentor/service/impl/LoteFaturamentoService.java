/*
 * Saves NF-e billing lots and creates accounting entries for their notes, and marks NF-e and CT-e
 * lots as sent through the lot DAOs. salvarLoteFat is the main path: it updates the lot, clears
 * payment info on qualifying orders, then calls gerarLancamentosContabeis. That method runs only
 * when the configured accounting company matches the first note's company and its lancNotaPropria
 * flag is 0. The helper titulosPedidoProvisionado decides which orders get their payment info
 * cleared.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LoteFaturamentoService extends Service {

    static final TLogger logger = TLogger.get(LoteFaturamentoService.class);

    /**
     * Each constant holds the exact name of one public method of this class.
     */
    public static final String ATUALIZAR_LOTE_NFE200 = "atualizarLoteNFe200";
    public static final String ATUALIZAR_LOTE_CTE103 = "atualizarLoteCTe103";
    public static final String SALVAR_LOTE_FAT_NFE = "salvarLoteFat";

    /**
     * Reads the "lote" attribute and returns whatever the DAO's sent-lot update returns.
     */
    public LoteFaturamentoNFe atualizarLoteNFe200(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        LoteFaturamentoNFe lote = (LoteFaturamentoNFe) request.getAttribute("lote");
        return DAOFactory.getInstance().getLoteFaturamentoNfeDAO().atualizarLoteNFe200Enviado(lote);
    }

    public LoteFaturamentoNFe salvarLoteFat(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {
        LoteFaturamentoNFe lote = (LoteFaturamentoNFe) request.getAttribute("lote");
        // The lot is replaced by the object update returns, so the loop below walks the notes of
        // the stored lot.
        lote = (LoteFaturamentoNFe) DAOFactory.getInstance().getLoteFaturamentoNfeDAO().update(lote);
        for (Object o : lote.getNotasFiscais()) {
            NotaFiscalPropria vo = (NotaFiscalPropria) o;
            // An order is touched only when its note has an expedition and no title of the order
            // has provisao 1, which includes an order with no payment info.
            if ((vo.getExpedicao() != null) && titulosPedidoProvisionado(vo.getExpedicao().getPedido())) {
                // The payment info list is emptied in memory first, so the saveOrUpdate of the
                // order below writes the order without it.
                vo.getExpedicao().getPedido().getInfPagamentoPedido().clear();
                Pedido p = (Pedido) DAOFactory.getInstance().getPedidoDAO().saveOrUpdate(vo.getExpedicao().getPedido());
                // The expedition is pointed at the saved order so later steps see the persisted
                // instance.
                vo.getExpedicao().setPedido(p);
            }
        }
        // This runs after the orders are saved, so the accounting step works on the already
        // updated notes.
        gerarLancamentosContabeis(lote);
        return lote;
    }

    private void gerarLancamentosContabeis(LoteFaturamentoNFe loteFaturamentoNFe) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {
        // The lot must hold at least one note, because get(0) on an empty list throws; the first
        // note's company decides for every note in the lot.
        Empresa emp = ((NotaFiscalPropria) loteFaturamentoNFe.getNotasFiscais().get(0)).getEmpresa();
        if ((StaticObjects.getEmpresaContabil() != null)
                && emp.equals(StaticObjects.getEmpresaContabil().getEmpresa())
                && StaticObjects.getEmpresaContabil().getLancNotaPropria().shortValue() == 0) {
            for (Object o : loteFaturamentoNFe.getNotasFiscais()) {
                NotaFiscalPropria vo = (NotaFiscalPropria) o;
                // The note is saved and the session flushed before contabilizar, so the component
                // reads the note as stored.
                vo = (NotaFiscalPropria) simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), vo);
                CoreBdUtil.getInstance().getSession().flush();
                CompLancamentosEntradaSaidaFiscais comp = ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
                LoteContabil lote = comp.contabilizar(vo, StaticObjects.getOpcoesContabeis());
                // A note that already links to an accounting lot is evicted from the session
                // before its link is replaced with the new lot.
                if (vo.getIntegracaoNotaPropriaNotas() != null
                        && vo.getIntegracaoNotaPropriaNotas().getLoteContabil() != null) {
                    DAOFactory.getInstance().getNotaFiscalPropriaDAO().evict(vo);
                }
                if (vo.getIntegracaoNotaPropriaNotas() != null) {
                    vo.getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
                } else {
                    // A note without an integration record gets a new one that points back to the
                    // note, so both sides of the link are set before saving.
                    vo.setIntegracaoNotaPropriaNotas(new IntegracaoNotaPropriaNotas());
                    vo.getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
                    vo.getIntegracaoNotaPropriaNotas().setNotaPropria(vo);
                }
                // Clearing the session detaches every entity it holds, so the final simpleSave
                // starts from the in-memory note with its new accounting lot.
                CoreBdUtil.getInstance().getSession().clear();
                vo = (NotaFiscalPropria) simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), vo);
            }
        }
    }

    /**
     * Same pattern as the NF-e variant, for CT-e lots, using the "lote" attribute.
     */
    public LoteFaturamentoCTe atualizarLoteCTe103(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        return DAOFactory.getInstance().getLoteFaturamentoCTeDAO().atualizarLoteCTe103Enviado(lote);
    }

    // false as soon as any title of the order's payments has provisao == 1
    private boolean titulosPedidoProvisionado(Pedido pedido) {
        // Starts true and only ever flips to false; the break leaves the inner loop alone, but
        // once false the value can no longer change.
        boolean provisionado = true;
        for (InfPagamentoPedido i : pedido.getInfPagamentoPedido()) {
            for (Titulo t : i.getTitulos()) {
                if (t.getProvisao().equals((short) 1)) {
                    provisionado = false;
                    break;
                }
            }
        }
        return provisionado;
    }

}
