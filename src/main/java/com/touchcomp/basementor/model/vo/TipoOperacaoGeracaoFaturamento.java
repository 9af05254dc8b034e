/*
 * Maps a row of TIPO_OPERACAO_GERACAO_FATUR that joins a TipoOperacao to a GeracaoFaturamento and
 * owns a list of FaturaCte children. Both links are lazy many-to-one references held in their own
 * foreign key columns. Persist, merge and remove cascade from this entity to the children, and
 * identity rests on the generated id.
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
@Table(name = "TIPO_OPERACAO_GERACAO_FATUR")
public class TipoOperacaoGeracaoFaturamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_OPERACAO_GERACAO_FATUR")
    @SequenceGenerator(name = "GEN_TIPO_OPERACAO_GERACAO_FATUR", sequenceName = "GEN_TIPO_OPERACAO_GERACAO_FATUR", allocationSize = 1)
    @Column(name = "ID_TIPO_OPERACAO_GERACAO_FATUR")
    private Long identificador;

    /**
     * This is the inverse side: FaturaCte's tipoOperacaoGeracaoFatur field holds the foreign key.
     * A child added here must also point back to this object for the link to be written, and
     * orphanRemoval deletes any child dropped from the list.
     */
    @OneToMany(mappedBy = "tipoOperacaoGeracaoFatur", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FaturaCte> faturaCte = new ArrayList<>();

    /**
     * Loaded lazily, so the referenced TipoOperacao row is fetched only on first access;
     * geracaoFaturamento below works the same way.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO")
    private TipoOperacao tipoOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERACAO_FATURAMENTO")
    private GeracaoFaturamento geracaoFaturamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<FaturaCte> getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(List<FaturaCte> faturaCte) {
        this.faturaCte = faturaCte;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public GeracaoFaturamento getGeracaoFaturamento() {
        return geracaoFaturamento;
    }

    public void setGeracaoFaturamento(GeracaoFaturamento geracaoFaturamento) {
        this.geracaoFaturamento = geracaoFaturamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoOperacaoGeracaoFaturamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoOperacaoGeracaoFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id. An unsaved instance gives the text "null", because String.valueOf receives
        // a null Long.
        return String.valueOf(identificador);
    }
}
