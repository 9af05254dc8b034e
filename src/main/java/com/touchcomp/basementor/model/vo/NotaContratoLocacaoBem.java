/*
 * Maps NOTA_CONTRATO_LOCACAO_BEM, a child row pairing an Equipamento (column ID_ATIVO) with a
 * Double valor under one NotaContratoLocacao. Its notaContratoLocacao field is the owning side
 * named by the parent's bens list in mappedBy. So this field, not the list, decides the
 * ID_NOTA_CONTRATO_LOCACAO column. Identity, hash and text use identificador only.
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
@Table(name = "NOTA_CONTRATO_LOCACAO_BEM")
public class NotaContratoLocacaoBem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NOTA_CONTRATO_LOCACAO_BEM")
    @SequenceGenerator(name = "GEN_NOTA_CONTRATO_LOCACAO_BEM", sequenceName = "GEN_NOTA_CONTRATO_LOCACAO_BEM", allocationSize = 1)
    @Column(name = "ID_NOTA_CONTRATO_LOCACAO_BEM")
    private Long identificador;

    /**
     * The field is named ativo but typed Equipamento; the join column follows the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO")
    private Equipamento ativo;

    /**
     * Must point at the same note whose list holds this row. If it is left null, the row is saved
     * with no parent even though it sits in the list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_CONTRATO_LOCACAO")
    private NotaContratoLocacao notaContratoLocacao;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes this row unequal to every other instance, so two unsaved rows for the
        // same equipment stay distinct in a list.
        if (!(obj instanceof NotaContratoLocacaoBem) || identificador == null) {
            return false;
        }
        return identificador.equals(((NotaContratoLocacaoBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while unsaved and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
