package mentorcore.utilities.impl.locacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Rental contracts: the contracts and representatives of an apportionment and the assets already
 * rented in other open contracts.
 */
public class UtilityLocacao {

    /**
     * The contracts of the apportionments, each once, in their order.
     */
    public List<ContratoLocacao> mergeContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        List<ContratoLocacao> ret = new ArrayList<>();
        for (ApuracaoLocacaoContrato a : apuracoes) {
            if (a.getContratoLocacao() != null && !ret.contains(a.getContratoLocacao())) {
                ret.add(a.getContratoLocacao());
            }
        }
        return ret;
    }

    /**
     * One commission line (new) per representative of the contracts, with the percentage of the
     * first contract that names the representative.
     */
    public List<RepresentanteContratoComissao> mergeRepresentantesContratos(List<ContratoLocacao> contratos) {
        Map<Object, RepresentanteContratoComissao> porRepresentante = new LinkedHashMap<>();
        if (!contratos.isEmpty()) {
            List<RepresentanteContratoComissao> linhas = CoreBdUtil.getInstance().getSession()
                    .createQuery("from RepresentanteContratoComissao r where r.contratoLocacao in (:contratos)"
                            + " and r.notaContratoLocacao is null order by r.identificador")
                    .setParameterList("contratos", contratos)
                    .list();
            for (RepresentanteContratoComissao r : linhas) {
                porRepresentante.computeIfAbsent(r.getRepresentante(), k -> {
                    RepresentanteContratoComissao novo = new RepresentanteContratoComissao();
                    novo.setRepresentante(r.getRepresentante());
                    novo.setPercentualComissao(r.getPercentualComissao());
                    novo.setContratoLocacao(r.getContratoLocacao());
                    return novo;
                });
            }
        }
        return new ArrayList<>(porRepresentante.values());
    }

    /**
     * The assets of the contract that are also in another contract not yet closed: a map per
     * asset with the asset (ativo) and that contract (contrato).
     */
    public List<HashMap> getBemEmContratoAberto(ContratoLocacao contrato) throws ExceptionService {
        List<HashMap> ret = new ArrayList<>();
        try {
            for (ItemContratoLocacao item : contrato.getItensContratoLocacao()) {
                for (ContratoLocacaoBem bem : item.getContratoLocacaoBem()) {
                    if (bem.getAtivo() == null) {
                        continue;
                    }
                    List<ContratoLocacao> outros = CoreBdUtil.getInstance().getSession()
                            .createQuery("select distinct c from ContratoLocacao c inner join c.itensContratoLocacao i"
                                    + " inner join i.contratoLocacaoBem b where b.ativo = :ativo and c.dataEncerramento is null"
                                    + " and c.identificador <> :id")
                            .setParameter("ativo", bem.getAtivo())
                            .setParameter("id", contrato.getIdentificador() == null ? -1L : contrato.getIdentificador())
                            .list();
                    for (ContratoLocacao outro : outros) {
                        HashMap h = new HashMap();
                        h.put("ativo", bem.getAtivo());
                        h.put("contrato", outro);
                        ret.add(h);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar os ativos em outros contratos: " + ex.getMessage(), ex);
        }
        return ret;
    }

    /**
     * Cancels the note: marks it cancelled and drops its titles; a note with a title already paid,
     * in whole or in part, cannot be cancelled.
     */
    public void cancelarNota(NotaContratoLocacao nota) throws ExceptionService {
        for (Titulo t : nota.getTitulos()) {
            if (t.getValorSaldo() != null && t.getValor() != null && t.getValorSaldo().doubleValue() < t.getValor()) {
                throw new ExceptionService("A nota " + nota.getNumero() + " possui títulos baixados e não pode ser cancelada.");
            }
        }
        nota.getTitulos().clear();
        nota.setCancelada((short) 1);
    }
}
