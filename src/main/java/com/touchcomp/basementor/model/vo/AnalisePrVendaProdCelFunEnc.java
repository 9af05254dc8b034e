/*
 * Maps one AnalisePrVendaProdCelFunEnc row, holding a Funcao reference, a separate nomeFuncao
 * text, a free-text note, a Short type code and quantidade, valorUnitario and valor amounts. The
 * amounts are held as given, with no arithmetic here. The entity is the owning side of the link
 * back to AnalisePrVendaProdCelEnc, whose itemFunCelulas list mirrors it, so only this side's
 * field is written.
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
@Table(name = "ANA_PR_VEN_PROD_CEL_FUN_ENC")
public class AnalisePrVendaProdCelFunEnc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANA_PR_VEN_PROD_CEL_FUN_ENC")
    @SequenceGenerator(name = "GEN_ANA_PR_VEN_PROD_CEL_FUN_ENC", sequenceName = "GEN_ANA_PR_VEN_PROD_CEL_FUN_ENC", allocationSize = 1)
    @Column(name = "ID_ANA_PR_VEN_PROD_CEL_FUN_ENC")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * Capped at 250 characters; it is a column of its own, and nothing in this class keeps it in
     * step with funcao.
     */
    @Column(length = 250)
    private String nomeFuncao;

    @Lob
    private String observacao;

    private Double quantidade;

    private Short tipoInfFuncao;

    private Double valor;

    private Double valorUnitario;

    /**
     * Owning side of the parent link: setting this field is what fills
     * ID_ANA_PR_VEND_PROD_CEL_PCP_ENC, and adding the row to the parent's itemFunCelulas alone
     * leaves that column null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANA_PR_VEND_PROD_CEL_PCP_ENC")
    private AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public String getNomeFuncao() {
        return nomeFuncao;
    }

    public void setNomeFuncao(String nomeFuncao) {
        this.nomeFuncao = nomeFuncao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Short getTipoInfFuncao() {
        return tipoInfFuncao;
    }

    public void setTipoInfFuncao(Short tipoInfFuncao) {
        this.tipoInfFuncao = tipoInfFuncao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public AnalisePrVendaProdCelEnc getAnalisePrVendaProdCelPCPEnc() {
        return analisePrVendaProdCelPCPEnc;
    }

    public void setAnalisePrVendaProdCelPCPEnc(AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc) {
        this.analisePrVendaProdCelPCPEnc = analisePrVendaProdCelPCPEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this false for any other object, so new rows compare by reference until
        // saved.
        if (!(obj instanceof AnalisePrVendaProdCelFunEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProdCelFunEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
