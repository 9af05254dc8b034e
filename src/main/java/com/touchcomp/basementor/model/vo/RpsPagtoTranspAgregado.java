/*
 * Maps a row of RPS_PAGTO_TRANSP_AGREGADO that ties an Rps to a PagtoTranspAgregado through two
 * lazy foreign keys. The row also records its own emission date, numero, serie and service value.
 * Accessors store and return values unchanged. Equality rests on the sequence-generated key, while
 * the text form uses numero.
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
@Table(name = "RPS_PAGTO_TRANSP_AGREGADO")
public class RpsPagtoTranspAgregado implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_RPS_PAGTO_TRANSP_AGREGADO, with one value fetched per insert
     * because allocationSize is 1; it is null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RPS_PAGTO_TRANSP_AGREGADO")
    @SequenceGenerator(name = "GEN_RPS_PAGTO_TRANSP_AGREGADO", sequenceName = "GEN_RPS_PAGTO_TRANSP_AGREGADO", allocationSize = 1)
    @Column(name = "ID_RPS_PAGTO_TRANSP_AGREGADO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PAGTO_TRANSP_AGREGADO")
    private PagtoTranspAgregado pagtoTranspAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on this Date is
     * dropped when it is persisted.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private Integer numero;

    /**
     * A text column declared 100 characters wide, unlike the Integer serie of RpsTransporteNFe.
     */
    @Column(length = 100)
    private String serie;

    private Double valorServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PagtoTranspAgregado getPagtoTranspAgregado() {
        return pagtoTranspAgregado;
    }

    public void setPagtoTranspAgregado(PagtoTranspAgregado pagtoTranspAgregado) {
        this.pagtoTranspAgregado = pagtoTranspAgregado;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Double getValorServico() {
        return valorServico;
    }

    public void setValorServico(Double valorServico) {
        this.valorServico = valorServico;
    }

    /**
     * Two instances are equal when they are the same reference or have equal non-null keys; an
     * unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RpsPagtoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((RpsPagtoTranspAgregado) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null and the Long's hash once it is set, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints numero rather than the key, for example "1507". Two rows with the same numero print
     * the same text, and a null numero prints "null".
     */
    @Override
    public String toString() {
        return String.valueOf(numero);
    }
}
