/*
 * Works out how much of a sold grade can still be returned, and saves a sales return. The four
 * balance methods share saldo. Each one passes its quantity, the property of the return items that
 * points at its kind of origin, and the origin itself. The save method stores newly generated
 * notes first, merges the linked title, settlement groups and commission entries, sets every
 * child's back-reference, and merges the return last.
 */
package mentorcore.service.impl.fiscal;

import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasItens;
import com.touchcomp.basementor.model.vo.DevolucaoVendasLancComissao;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFCe;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFPropria;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFTerceiros;
import com.touchcomp.basementor.model.vo.DevolucaoVendasPedido;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Returns of sales: the balance still returnable of each sold grade and the saving of a return.
 */
public class ServiceDevolucaoVendas extends CoreService {

    /**
     * Quantity of the own-invoice grade ("gradeItemNotaPropria") not yet returned.
     */
    public Double findSaldoGradeNotaPropriaDevolucao(CoreRequestContext request) throws ExceptionService {
        GradeItemNotaFiscalPropria grade = request.getAttribute("gradeItemNotaPropria");
        // The grade itself is bound as the parameter, so returns are matched by entity and not by
        // quantity.
        return saldo(grade.getQuantidade(), "gradeItemNotaPropria", grade);
    }

    /**
     * Quantity of the third-party invoice grade ("gradeItemNotaTerceiros") not yet returned.
     */
    public Double findSaldoGradeNotaTerceirosDevolucao(CoreRequestContext request) throws ExceptionService {
        GradeItemNotaTerceiros grade = request.getAttribute("gradeItemNotaTerceiros");
        return saldo(grade.getQuantidade(), "gradeItemNotaTerceiros", grade);
    }

    /**
     * Quantity of the NFC-e item ("gradeItemNFCe") not yet returned.
     */
    public Double findSaldoGradeNFCeDevolucao(CoreRequestContext request) throws ExceptionService {
        NFCeItem item = request.getAttribute("gradeItemNFCe");
        // For NFC-e, the quantity is the commercial quantity, and the item property is "itemNFCe",
        // not the request key.
        return saldo(item.getQuantidadeComercial(), "itemNFCe", item);
    }

    /**
     * Quantity of the order grade ("gradeItemPedido") not yet returned.
     */
    public Double findSaldoGradePedidoDevolucao(CoreRequestContext request) throws ExceptionService {
        GradeItemPedido grade = request.getAttribute("gradeItemPedido");
        return saldo(grade.getQuantidade(), "gradeItemPedido", grade);
    }

    private Double saldo(Double quantidade, String propriedade, Object origem) {
        // The property name is concatenated into the HQL; the four callers pass only fixed names.
        // coalesce turns the sum into 0 when the origin has no return items yet.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(i.qtdeDevolver), 0) from DevolucaoVendasItens i where i." + propriedade + " = :origem");
        q.setParameter("origem", origem);
        Number devolvido = (Number) q.uniqueResult();
        // The quantity sold minus what has already been returned. With 10 sold and returns of 3
        // and 2, the result is 5.0. A null quantity counts as 0, which gives -5.0 in the same
        // case.
        return (quantidade == null ? 0.0 : quantidade) - devolvido.doubleValue();
    }

    /**
     * Saves the return ("devolucaoVendas") with the return note it generated, its documents, items, commission reversal entries,
     * the title to be returned and the settlements made for it, and answers the saved record.
     */
    public DevolucaoVendas salvarDevolucaoVendas1(CoreRequestContext request) throws ExceptionService {
        DevolucaoVendas vo = request.getAttribute("devolucaoVendas");
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // Only notes without an id are saved. Their values record is saved before the note, so the
        // note refers to a stored values row.
        if (vo.getNotaPropriaGerada() != null && vo.getNotaPropriaGerada().getIdentificador() == null) {
            s.save(vo.getNotaPropriaGerada().getValoresNfPropria());
            s.save(vo.getNotaPropriaGerada());
        }
        if (vo.getNotaTerceirosGerada() != null && vo.getNotaTerceirosGerada().getIdentificador() == null) {
            s.save(vo.getNotaTerceirosGerada().getValoresNfTerceiros());
            s.save(vo.getNotaTerceirosGerada());
        }
        if (vo.getTituloDevolver() != null) {
            // Each merge result replaces the reference, so the return points at managed copies.
            vo.setTituloDevolver((Titulo) s.merge(vo.getTituloDevolver()));
        }
        if (vo.getGrupoDeBaixa() != null) {
            vo.setGrupoDeBaixa((GrupoDeBaixa) s.merge(vo.getGrupoDeBaixa()));
        }
        if (vo.getGrupoDeBaixaCredito() != null) {
            vo.setGrupoDeBaixaCredito((GrupoDeBaixa) s.merge(vo.getGrupoDeBaixaCredito()));
        }
        // Every child collection gets its back-reference, so the children are stored as belonging
        // to this return.
        for (DevolucaoVendasItens i : vo.getDevolucaoItens()) {
            i.setDevolucaoVendas(vo);
        }
        for (DevolucaoVendasNFCe n : vo.getNfces()) {
            n.setDevolucaoVendas(vo);
        }
        for (DevolucaoVendasNFPropria n : vo.getNotasPropriaDevolvida()) {
            n.setDevolucaoVendas(vo);
        }
        for (DevolucaoVendasNFTerceiros n : vo.getNotasTerceirosDevolvida()) {
            n.setDevolucaoVendas(vo);
        }
        for (DevolucaoVendasPedido p : vo.getPedidos()) {
            p.setDevolucaoVendas(vo);
        }
        for (DevolucaoVendasLancComissao l : vo.getLancamentosComissao()) {
            l.setDevolucaoVendas(vo);
            // The commission entry is swapped for its managed copy before the return is merged.
            if (l.getLancamentoComissaoRepresentante() != null) {
                l.setLancamentoComissaoRepresentante(
                        (LancamentoComissaoRepresentante) s.merge(l.getLancamentoComissaoRepresentante()));
            }
        }
        // The merged copy is returned; the argument stays detached, so callers must use the
        // returned record.
        return (DevolucaoVendas) s.merge(vo);
    }
}
