/*
 * Holds the rows of table BEM_TIPO_DEPRECIACAO listed in Bem.bensTipoDepreciacao. Each row pairs a
 * Bem with a TipoDepreciacao and holds a start date, a value and a Short flag. Its bem field owns
 * the ID_BEM key, so Bem saves and deletes these rows through cascade and orphan removal.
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
@Table(name = "BEM_TIPO_DEPRECIACAO")
public class BemTipoDepreciacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BEM_TIPO_DEPRECIACAO")
    @SequenceGenerator(name = "GEN_BEM_TIPO_DEPRECIACAO", sequenceName = "GEN_BEM_TIPO_DEPRECIACAO", allocationSize = 1)
    @Column(name = "ID_BEM_TIPO_DEPRECIACAO")
    private Long identificador;

    /**
     * Stored as a date only; any time of day on the given Date is dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Short flag; its accepted values are not checked in this class.
     */
    private Short deprTotalmente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEPRECIACAO")
    private TipoDepreciacao tipoDepreciacao;

    private Double valor;

    /**
     * Owning side of the Bem link: this value, not membership in Bem's list, decides the ID_BEM
     * written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM")
    private Bem bem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Short getDeprTotalmente() {
        return deprTotalmente;
    }

    public void setDeprTotalmente(Short deprTotalmente) {
        this.deprTotalmente = deprTotalmente;
    }

    public TipoDepreciacao getTipoDepreciacao() {
        return tipoDepreciacao;
    }

    public void setTipoDepreciacao(TipoDepreciacao tipoDepreciacao) {
        this.tipoDepreciacao = tipoDepreciacao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    /**
     * Equal for the same reference or the same non-null id. Unsaved rows differ from each other,
     * so List.contains or remove finds a new row only by that same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BemTipoDepreciacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((BemTipoDepreciacao) obj).getIdentificador());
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
