/*
 * Maps one row of RET_CNA_COB_TIT_ANT_NAO_GER, which links a lazily loaded Titulo to two Double
 * amounts (a balance and a paid value) and an unbounded text note. Rows are told apart only by the
 * generated identificador. The printed form, unlike the other entities here, comes from the linked
 * Titulo.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "RET_CNA_COB_TIT_ANT_NAO_GER")
public class RetornoCnabCobrancaTitulosAntNaoGerado implements InterfaceVO, Serializable {

    /**
     * The value comes from sequence GEN_RET_CNA_COB_TIT_ANT_NAO_GER, one value per insert; it
     * stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RET_CNA_COB_TIT_ANT_NAO_GER")
    @SequenceGenerator(name = "GEN_RET_CNA_COB_TIT_ANT_NAO_GER", sequenceName = "GEN_RET_CNA_COB_TIT_ANT_NAO_GER", allocationSize = 1)
    @Column(name = "ID_RET_CNA_COB_TIT_ANT_NAO_GER")
    private Long identificador;

    @Lob
    private String observacao;

    /**
     * This Double has no column annotation, so it takes default mapping settings; it may be null,
     * and no arithmetic is done on it in this class.
     */
    private Double saldoTitulo;

    /**
     * The Titulo is fetched lazily through ID_TITULO, and this side alone writes that foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    private Double valorPago;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getSaldoTitulo() {
        return saldoTitulo;
    }

    public void setSaldoTitulo(Double saldoTitulo) {
        this.saldoTitulo = saldoTitulo;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the instance equal only to itself. For a saved instance, equality is
        // decided by comparing Long values, so two copies loaded in different sessions with id 12
        // are equal.
        if (!(obj instanceof RetornoCnabCobrancaTitulosAntNaoGerado) || identificador == null) {
            return false;
        }
        return identificador.equals(((RetornoCnabCobrancaTitulosAntNaoGerado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The result is 0 while the id is null and follows the Long hash once it is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This delegates to the linked Titulo's toString, so on a lazy reference it may trigger a
        // load. It prints "null" when no Titulo is linked.
        return String.valueOf(titulo);
    }
}
