/*
 * Maps the CARTAO_COOPERADO table to a JPA entity that links a card number, an ativo flag, a due
 * date and a registroIncra value to one Cooperado and to an Endereco the card owns. The mapping
 * annotations sit on the fields, so the provider reads and writes the fields directly, and the
 * setters serve application code. Equality, hashing and the text form all rest on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CARTAO_COOPERADO")
public class CartaoCooperado implements InterfaceVO, Serializable {

    /**
     * Assigned from GEN_CARTAO_COOPERADO at insert. With allocationSize 1, each new row makes one
     * sequence call and no block of ids is reserved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CARTAO_COOPERADO")
    @SequenceGenerator(name = "GEN_CARTAO_COOPERADO", sequenceName = "GEN_CARTAO_COOPERADO", allocationSize = 1)
    @Column(name = "ID_CARTAO_COOPERADO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COOPERADO")
    private Cooperado cooperado;

    /**
     * Cascade ALL applies persist, merge and remove of the card to this Endereco too, so deleting
     * a card also deletes its address row.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ENDERECO")
    private Endereco endereco;

    @Column(length = 100)
    private String numeroCartao;

    private Short ativo;

    /**
     * DATE keeps only the calendar day, so any time of day set here is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @Column(length = 100)
    private String registroIncra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cooperado getCooperado() {
        return cooperado;
    }

    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public String getNumeroCartao() {
        return numeroCartao;
    }

    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getRegistroIncra() {
        return registroIncra;
    }

    public void setRegistroIncra(String registroIncra) {
        this.registroIncra = registroIncra;
    }

    /**
     * A card with no identificador equals only itself. Saved cards with the same key are equal
     * even when their other fields differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartaoCooperado) || identificador == null) {
            return false;
        }
        return identificador.equals(((CartaoCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the key as text: key 7 becomes "7" and an unsaved card gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
