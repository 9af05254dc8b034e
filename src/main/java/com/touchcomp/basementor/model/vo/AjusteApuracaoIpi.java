/*
 * Persists one IPI adjustment, holding a value, a document number, a description, two Short codes,
 * a CodigoAjusteIpi and an IndicadorOrigemIpi, and owns a list of ItemAPIpiDoc lines. Each line
 * links back through its own ajusteApuracaoIpi field, which must be set for the line to be stored
 * under this adjustment. Persist, merge and remove cascade to the lines, and removed lines are
 * deleted. Equality uses the key, while toString shows the description.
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
@Table(name = "AJUSTE_APURACAO_IPI")
public class AjusteApuracaoIpi implements InterfaceVO, Serializable {

    /**
     * The key comes from the GEN_AJUSTE_APURACAO_IPI sequence, one value per insert, and is null
     * until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AJUSTE_APURACAO_IPI")
    @SequenceGenerator(name = "GEN_AJUSTE_APURACAO_IPI", sequenceName = "GEN_AJUSTE_APURACAO_IPI", allocationSize = 1)
    @Column(name = "ID_AJUSTE_APURACAO_IPI")
    private Long identificador;

    /**
     * Both coded links load lazily, so the CodigoAjusteIpi and IndicadorOrigemIpi rows are read
     * only when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIGO_AJUSTE_IPI")
    private CodigoAjusteIpi codigoAjusteIpi;

    /**
     * Limited to 250 characters in the column and not checked here; it is also the value toString
     * returns.
     */
    @Column(length = 250)
    private String descricao;

    private Short gerado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INDICADOR_ORIGEM_IPI")
    private IndicadorOrigemIpi indicadorOrigemIpi;

    /**
     * Starts empty rather than null; orphanRemoval deletes a line's row once the line is removed
     * from this list.
     */
    @OneToMany(mappedBy = "ajusteApuracaoIpi", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemAPIpiDoc> itemApIpiDoc = new ArrayList<>();

    /**
     * Stored as text of up to 100 characters, so document numbers keep leading zeros and letters.
     */
    @Column(length = 100)
    private String numeroDoc;

    private Short tipoAjuste;

    /**
     * A Double wrapper, so an adjustment without a value stays null rather than 0.
     */
    private Double valorAjuste;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CodigoAjusteIpi getCodigoAjusteIpi() {
        return codigoAjusteIpi;
    }

    public void setCodigoAjusteIpi(CodigoAjusteIpi codigoAjusteIpi) {
        this.codigoAjusteIpi = codigoAjusteIpi;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getGerado() {
        return gerado;
    }

    public void setGerado(Short gerado) {
        this.gerado = gerado;
    }

    public IndicadorOrigemIpi getIndicadorOrigemIpi() {
        return indicadorOrigemIpi;
    }

    public void setIndicadorOrigemIpi(IndicadorOrigemIpi indicadorOrigemIpi) {
        this.indicadorOrigemIpi = indicadorOrigemIpi;
    }

    public List<ItemAPIpiDoc> getItemApIpiDoc() {
        return itemApIpiDoc;
    }

    public void setItemApIpiDoc(List<ItemAPIpiDoc> itemApIpiDoc) {
        this.itemApIpiDoc = itemApIpiDoc;
    }

    public String getNumeroDoc() {
        return numeroDoc;
    }

    public void setNumeroDoc(String numeroDoc) {
        this.numeroDoc = numeroDoc;
    }

    public Short getTipoAjuste() {
        return tipoAjuste;
    }

    public void setTipoAjuste(Short tipoAjuste) {
        this.tipoAjuste = tipoAjuste;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means an unsaved adjustment, which equals only itself, even when the
        // description and value match another one.
        if (!(obj instanceof AjusteApuracaoIpi) || identificador == null) {
            return false;
        }
        return identificador.equals(((AjusteApuracaoIpi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, so an adjustment saved without one returns a null reference,
        // not the text "null".
        return descricao;
    }
}
