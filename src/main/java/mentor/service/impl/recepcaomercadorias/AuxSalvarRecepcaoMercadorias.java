package mentor.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

/**
 * Saving and deleting of a goods reception (recepção de mercadorias): its third-party invoice, the
 * reception itself and the link of each purchase order to it (the order owns the link), and, when
 * the reception is accounted with the invoice, the accounting batch of the invoice.
 */
class AuxSalvarRecepcaoMercadorias {

    RecepcaoMercadorias salvarRecepcaoMerc(RecepcaoMercadorias rep, OpcoesFinanceiras opcoesFinanceiras,
            OpcoesCompraSuprimentos opcoesCompraSuprimentos) throws ExceptionService, ExceptionDatabase {
        if (rep.getNotaFiscalTerceiros() != null) {
            rep.setNotaFiscalTerceiros((NotaFiscalTerceiros) DAOFactory.getInstance().getNotaFiscalTerceirosDAO()
                    .saveOrUpdate(rep.getNotaFiscalTerceiros()));
        }
        RecepcaoMercadorias salva = (RecepcaoMercadorias) DAOFactory.getInstance().getRecepcaoMercadoriasDAO().saveOrUpdate(rep);
        for (OrdemCompra oc : salva.getOrdemCompra()) {
            if (!oc.getRecepcaoMercadorias().contains(salva)) {
                oc.getRecepcaoMercadorias().add(salva);
            }
            salvarOCAbertaFechada(oc, opcoesFinanceiras, opcoesCompraSuprimentos);
        }
        return salva;
    }

    /**
     * As salvarRecepcaoMerc, with the invoice's accounting batch: one entry per item with value,
     * from the item's debit account to its credit account, dated as the invoice's entry.
     */
    RecepcaoMercadorias salvarRecepcaoMercContabiliza(RecepcaoMercadorias rep, OpcoesFinanceiras opcoesFinanceiras,
            OpcoesCompraSuprimentos opcoesCompraSuprimentos) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {
        NotaFiscalTerceiros nota = rep.getNotaFiscalTerceiros();
        if (nota != null) {
            contabilizar(nota);
        }
        return salvarRecepcaoMerc(rep, opcoesFinanceiras, opcoesCompraSuprimentos);
    }

    /**
     * Unlinks the reception from its orders, which become open again for what it had received,
     * and deletes it with its invoice.
     */
    void deletarRecepcao(RecepcaoMercadorias rep, OpcoesFinanceiras opcoesFinanceiras,
            OpcoesCompraSuprimentos opcoesCompraSuprimentos) throws ExceptionService, ExceptionDatabase {
        for (OrdemCompra oc : rep.getOrdemCompra()) {
            oc.getRecepcaoMercadorias().remove(rep);
            salvarOCAbertaFechada(oc, opcoesFinanceiras, opcoesCompraSuprimentos);
        }
        rep.getOrdemCompra().clear();
        NotaFiscalTerceiros nota = rep.getNotaFiscalTerceiros();
        DAOFactory.getInstance().getRecepcaoMercadoriasDAO().delete(rep);
        if (nota != null && nota.getIdentificador() != null) {
            DAOFactory.getInstance().getNotaFiscalTerceirosDAO().delete(nota);
        }
    }

    /**
     * Saves the order with its receptions; whether it is still open follows from the quantities
     * received against it (see OrdemCompraDAO).
     */
    OrdemCompra salvarOCAbertaFechada(OrdemCompra oc, OpcoesFinanceiras opcoesFinanceiras,
            OpcoesCompraSuprimentos opcoesCompraSuprimentos) throws ExceptionDatabase {
        return (OrdemCompra) DAOFactory.getInstance().getOrdemCompraDAO().saveOrUpdate(oc);
    }

    private void contabilizar(NotaFiscalTerceiros nota) throws ExceptionInvalidData {
        IntegracaoNotaTerceirosNotas integracao = nota.getIntegracaoNotaTerceiros().isEmpty() ? null : nota.getIntegracaoNotaTerceiros().get(0);
        if (integracao == null) {
            integracao = new IntegracaoNotaTerceirosNotas();
            integracao.setNotaFiscalTerceiros(nota);
            nota.getIntegracaoNotaTerceiros().add(integracao);
        }
        LoteContabil lote = new HelperLoteContabil().criaRecriaLoteContabil(integracao.getLoteContabil(), nota.getDataEntrada(),
                nota.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        for (ItemNotaTerceiros item : nota.getItemNotaTerceiros()) {
            double valor = item.getValorTotal() != null ? item.getValorTotal() : 0;
            if (valor <= 0) {
                continue;
            }
            if (item.getPlanoContaDeb() == null || item.getPlanoContaCred() == null) {
                throw new ExceptionInvalidData("Contas contabeis nao informadas no item " + item.getProduto() + " da nota " + nota.getNumeroNota() + ".",
                        new Object[0]);
            }
            Lancamento l = CompLancamentoBase.newLancamento(lote, nota.getEmpresa());
            l.setGrupoEmpresa(lote.getGrupoEmpresa());
            l.setPlanoContaDeb(item.getPlanoContaDeb());
            l.setPlanoContaCred(item.getPlanoContaCred());
            l.setValor(valor);
            l.setHistorico("NF " + nota.getNumeroNota() + " - " + item.getProduto());
            lote.getLancamentos().add(l);
        }
        integracao.setLoteContabil(lote);
    }
}
