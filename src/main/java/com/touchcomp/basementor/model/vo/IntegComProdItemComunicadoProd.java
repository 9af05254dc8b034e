/*
 * Maps each row of INT_COM_PROD_ITEM_COMU_PROD to a JPA entity linking an
 * IntegracaoComProducaoItem to a ComunicadoProducao and a LoteContabil, with an issue date. The
 * references are lazy, and identity rests only on the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "INT_COM_PROD_ITEM_COMU_PROD")
public class IntegComProdItemComunicadoProd implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one value from GEN_INT_COM_PROD_ITEM_COMU_PROD per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INT_COM_PROD_ITEM_COMU_PROD")
    @SequenceGenerator(name = "GEN_INT_COM_PROD_ITEM_COMU_PROD", sequenceName = "GEN_INT_COM_PROD_ITEM_COMU_PROD", allocationSize = 1)
    @Column(name = "ID_INT_COM_PROD_ITEM_COMU_PROD")
    private Long identificador;

    /**
     * LAZY: the ComunicadoProducao is not read with this row, only on first access, and the
     * mapping allows null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMUNICADO_PRODUCAO")
    private ComunicadoProducao comunicadoProducao;

    /**
     * ID_INTEGRACAO_COM_PRODUCAO_ITEM is the same join column name used by
     * IntegComProdItemLancCentroCustro and IntegComProdItemLancCtbGerencial, each in its own
     * table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEGRACAO_COM_PRODUCAO_ITEM")
    private IntegracaoComProducaoItem integracaoComProducaoItem;

    /**
     * DATE stores only the calendar day; any time of day in the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * The LoteContabil is loaded lazily and may be null at the mapping level.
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

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public IntegracaoComProducaoItem getIntegracaoComProducaoItem() {
        return integracaoComProducaoItem;
    }

    public void setIntegracaoComProducaoItem(IntegracaoComProducaoItem integracaoComProducaoItem) {
        this.integracaoComProducaoItem = integracaoComProducaoItem;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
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
        // Returns false for null, another type, or when this instance has no id yet.
        if (!(obj instanceof IntegComProdItemComunicadoProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegComProdItemComunicadoProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, so the hash shifts once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, or "null" if unsaved.
        return String.valueOf(identificador);
    }
}
