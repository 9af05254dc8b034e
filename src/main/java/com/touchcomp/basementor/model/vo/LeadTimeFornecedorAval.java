/*
 * Maps LEAD_TIME_FORNECEDOR_AVAL, a record of figures tied to a LeadTimeFornecedor: an interaction
 * count, reached and maximum scores, maximum, reached and average grades, an efficiency value and
 * two text labels. No field is computed here; every value is whatever the caller sets.
 * LeadTimeFornecedor has no collection of these records, so its cascades never reach them and each
 * one is saved and removed on its own. Equality and hashing rest only on the generated key.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LEAD_TIME_FORNECEDOR_AVAL")
public class LeadTimeFornecedorAval implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LEAD_TIME_FORNECEDOR_AVAL")
    @SequenceGenerator(name = "GEN_LEAD_TIME_FORNECEDOR_AVAL", sequenceName = "GEN_LEAD_TIME_FORNECEDOR_AVAL", allocationSize = 1)
    @Column(name = "ID_LEAD_TIME_FORNECEDOR_AVAL")
    private Long identificador;

    /**
     * Boxed Integer, so null when unset; check before unboxing.
     */
    private Integer nrInteracoes;

    /**
     * Every figure in this class is a boxed Double that may be null independently of the others,
     * so check each one before doing arithmetic.
     */
    private Double pontuacaoAlcancada;

    private Double pontuacaoMaxima;

    /**
     * Lazy reference to the evaluated supplier record; this row owns ID_LEAD_TIME_FORNECEDOR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LEAD_TIME_FORNECEDOR")
    private LeadTimeFornecedor leadTimeFornecedor;

    /**
     * Limited to 100 characters, as is item below.
     */
    @Column(length = 100)
    private String modelo;

    @Column(length = 100)
    private String item;

    private Double notaMaximaTotal;

    private Double notaMaximaAlcancada;

    private Double notaMedia;

    /**
     * Stored as given; the class does not derive it from the scores or grades.
     */
    private Double eficiencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNrInteracoes() {
        return nrInteracoes;
    }

    public void setNrInteracoes(Integer nrInteracoes) {
        this.nrInteracoes = nrInteracoes;
    }

    public Double getPontuacaoAlcancada() {
        return pontuacaoAlcancada;
    }

    public void setPontuacaoAlcancada(Double pontuacaoAlcancada) {
        this.pontuacaoAlcancada = pontuacaoAlcancada;
    }

    public Double getPontuacaoMaxima() {
        return pontuacaoMaxima;
    }

    public void setPontuacaoMaxima(Double pontuacaoMaxima) {
        this.pontuacaoMaxima = pontuacaoMaxima;
    }

    public LeadTimeFornecedor getLeadTimeFornecedor() {
        return leadTimeFornecedor;
    }

    public void setLeadTimeFornecedor(LeadTimeFornecedor leadTimeFornecedor) {
        this.leadTimeFornecedor = leadTimeFornecedor;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public Double getNotaMaximaTotal() {
        return notaMaximaTotal;
    }

    public void setNotaMaximaTotal(Double notaMaximaTotal) {
        this.notaMaximaTotal = notaMaximaTotal;
    }

    public Double getNotaMaximaAlcancada() {
        return notaMaximaAlcancada;
    }

    public void setNotaMaximaAlcancada(Double notaMaximaAlcancada) {
        this.notaMaximaAlcancada = notaMaximaAlcancada;
    }

    public Double getNotaMedia() {
        return notaMedia;
    }

    public void setNotaMedia(Double notaMedia) {
        this.notaMedia = notaMedia;
    }

    public Double getEficiencia() {
        return eficiencia;
    }

    public void setEficiencia(Double eficiencia) {
        this.eficiencia = eficiencia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key only the same reference is equal; otherwise keys are compared.
        if (!(obj instanceof LeadTimeFornecedorAval) || identificador == null) {
            return false;
        }
        return identificador.equals(((LeadTimeFornecedorAval) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null key gives hash 0, which changes once the record is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
