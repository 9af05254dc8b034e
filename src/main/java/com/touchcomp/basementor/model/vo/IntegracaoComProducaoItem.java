/*
 * Maps INTEG_COM_PRODUCAO_ITEM, one item belonging to an IntegracaoComunicadoProducao, whose
 * itensLotesContabeisDia list is mapped by this class's integracaoComunicadoProd field. Each item
 * holds a LoteContabil reference and three child lists: comunicadosProducao,
 * lancamentosCentroCusto and lancamentosCtbGerencial. All three lists cascade every operation and
 * remove orphans, so they are saved and deleted together with the item. Identity rests on the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "INTEG_COM_PRODUCAO_ITEM")
public class IntegracaoComProducaoItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEG_COM_PRODUCAO_ITEM")
    @SequenceGenerator(name = "GEN_INTEG_COM_PRODUCAO_ITEM", sequenceName = "GEN_INTEG_COM_PRODUCAO_ITEM", allocationSize = 1)
    @Column(name = "ID_INTEG_COM_PRODUCAO_ITEM")
    private Long identificador;

    /**
     * mappedBy names an integracaoComProducaoItem field in IntegComProdItemComunicadoProd, and
     * that field owns the foreign key. Each child must have it set to this item, or the link is
     * not written.
     */
    @OneToMany(mappedBy = "integracaoComProducaoItem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<IntegComProdItemComunicadoProd> comunicadosProducao = new ArrayList<>();

    /**
     * This is the owning side of the parent link, and it writes ID_INTEGRACAO_COMUNICADO_PROD.
     * Setting it here, not only adding the item to the parent's list, is what stores the relation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEGRACAO_COMUNICADO_PROD")
    private IntegracaoComunicadoProducao integracaoComunicadoProd;

    /**
     * Follows the same ownership rule through
     * IntegComProdItemLancCentroCustro.integracaoComProducaoItem. With orphanRemoval, clearing
     * this list deletes those child rows at the next flush.
     */
    @OneToMany(mappedBy = "integracaoComProducaoItem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<IntegComProdItemLancCentroCustro> lancamentosCentroCusto = new ArrayList<>();

    /**
     * Owned by IntegComProdItemLancCtbGerencial.integracaoComProducaoItem, and cascaded and
     * orphan-removed in the same way.
     */
    @OneToMany(mappedBy = "integracaoComProducaoItem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<IntegComProdItemLancCtbGerencial> lancamentosCtbGerencial = new ArrayList<>();

    /**
     * No cascade here, so the LoteContabil must be persisted on its own before this item is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<IntegComProdItemComunicadoProd> getComunicadosProducao() {
        return comunicadosProducao;
    }

    public void setComunicadosProducao(List<IntegComProdItemComunicadoProd> comunicadosProducao) {
        this.comunicadosProducao = comunicadosProducao;
    }

    public IntegracaoComunicadoProducao getIntegracaoComunicadoProd() {
        return integracaoComunicadoProd;
    }

    public void setIntegracaoComunicadoProd(IntegracaoComunicadoProducao integracaoComunicadoProd) {
        this.integracaoComunicadoProd = integracaoComunicadoProd;
    }

    public List<IntegComProdItemLancCentroCustro> getLancamentosCentroCusto() {
        return lancamentosCentroCusto;
    }

    public void setLancamentosCentroCusto(List<IntegComProdItemLancCentroCustro> lancamentosCentroCusto) {
        this.lancamentosCentroCusto = lancamentosCentroCusto;
    }

    public List<IntegComProdItemLancCtbGerencial> getLancamentosCtbGerencial() {
        return lancamentosCtbGerencial;
    }

    public void setLancamentosCtbGerencial(List<IntegComProdItemLancCtbGerencial> lancamentosCtbGerencial) {
        this.lancamentosCtbGerencial = lancamentosCtbGerencial;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoComProducaoItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoComProducaoItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
