/*
 * Maps one row of TABE_PREC_CODIG_CODIG_COMIS holding valorMinimo, valorMaximo, percComissao and
 * an ativo flag. The class has no reference back to a parent. The ID_TABELA_PRECO_CODIGO_CODIGO
 * foreign key in its table is written from the tabelaPrecoCodigoCodigoComissao list of
 * TabelaPrecoCodigoCodigo, so these rows are created and removed through that list. None of the
 * fields has an initialiser, so all start as null.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TABE_PREC_CODIG_CODIG_COMIS")
public class TabelaPrecoCodigoCodigoComissao implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_TABE_PREC_CODIG_CODIG_COMIS, with no cached block,
     * because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABE_PREC_CODIG_CODIG_COMIS")
    @SequenceGenerator(name = "GEN_TABE_PREC_CODIG_CODIG_COMIS", sequenceName = "GEN_TABE_PREC_CODIG_CODIG_COMIS", allocationSize = 1)
    @Column(name = "ID_TABE_PREC_CODIG_CODIG_COMIS")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an identificador only the same reference is equal. With one, equality compares
        // ids alone, so two rows with equal ids but different values match.
        if (!(obj instanceof TabelaPrecoCodigoCodigoComissao) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCodigoCodigoComissao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the row is saved, then the hash of its id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints a null identificador as the text null, so an unsaved row shows
        // that instead of throwing.
        return String.valueOf(identificador);
    }

    private Double valorMinimo;

    private Double valorMaximo;

    private Double percComissao;

    private Short ativo;

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }
}
