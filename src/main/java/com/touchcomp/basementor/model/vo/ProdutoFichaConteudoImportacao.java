/*
 * Maps a PRODUTO_FICHA_CONTE_IMPOR row that holds, for one lazily linked product, a text code and
 * three Double fields: coeficienteImportacao, valorParcelaImportada and valorSaidaMercadoria. The
 * class computes nothing from these values; they are stored and returned exactly as set. Identity
 * rests on the sequence-generated id.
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
@Table(name = "PRODUTO_FICHA_CONTE_IMPOR")
public class ProdutoFichaConteudoImportacao implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_PRODUTO_FICHA_CONTE_IMPOR, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_FICHA_CONTE_IMPOR")
    @SequenceGenerator(name = "GEN_PRODUTO_FICHA_CONTE_IMPOR", sequenceName = "GEN_PRODUTO_FICHA_CONTE_IMPOR", allocationSize = 1)
    @Column(name = "ID_PRODUTO_FICHA_CONTE_IMPOR")
    private Long identificador;

    /**
     * Length 100 is the declared column size. The entity does not check it itself, so a longer
     * code is left to the database to reject.
     */
    @Column(length = 100)
    private String codigoFCI;

    /**
     * The three Double fields are independent: no setter derives one from the others, and each may
     * be null.
     */
    private Double coeficienteImportacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double valorParcelaImportada;

    private Double valorSaidaMercadoria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoFCI() {
        return codigoFCI;
    }

    public void setCodigoFCI(String codigoFCI) {
        this.codigoFCI = codigoFCI;
    }

    public Double getCoeficienteImportacao() {
        return coeficienteImportacao;
    }

    public void setCoeficienteImportacao(Double coeficienteImportacao) {
        this.coeficienteImportacao = coeficienteImportacao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getValorParcelaImportada() {
        return valorParcelaImportada;
    }

    public void setValorParcelaImportada(Double valorParcelaImportada) {
        this.valorParcelaImportada = valorParcelaImportada;
    }

    public Double getValorSaidaMercadoria() {
        return valorSaidaMercadoria;
    }

    public void setValorSaidaMercadoria(Double valorSaidaMercadoria) {
        this.valorSaidaMercadoria = valorSaidaMercadoria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also false when this instance has no id yet, even against another unsaved instance
        // holding the same values.
        if (!(obj instanceof ProdutoFichaConteudoImportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoFichaConteudoImportacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for unsaved instances and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
