/*
 * Maps one row of OPCOES_FINANCEIRAS_TAXAS: a lazily fetched MeioPagamento link plus three Double
 * values with the same names as the fields on OpcoesFinanceiras. A row is tied to its
 * OpcoesFinanceiras only through that parent's taxas list, which owns the foreign key. equals,
 * hashCode and toString rest on the sequence-generated identificador.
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
@Table(name = "OPCOES_FINANCEIRAS_TAXAS")
public class OpcoesFinanceirasTaxas implements InterfaceVO, Serializable {

    /**
     * Draws one value per insert from GEN_OPCOES_FINANCEIRAS_TAXAS. It stays null until the row is
     * persisted, for example through the cascade on OpcoesFinanceiras.taxas.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_FINANCEIRAS_TAXAS")
    @SequenceGenerator(name = "GEN_OPCOES_FINANCEIRAS_TAXAS", sequenceName = "GEN_OPCOES_FINANCEIRAS_TAXAS", allocationSize = 1)
    @Column(name = "ID_OPCOES_FINANCEIRAS_TAXAS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    /**
     * The three Double fields have no initializer, so each is null until set, and unboxing one
     * before then throws NullPointerException.
     */
    private Double percDescMes;

    private Double percJurosMes;

    private Double percMulta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Double getPercDescMes() {
        return percDescMes;
    }

    public void setPercDescMes(Double percDescMes) {
        this.percDescMes = percDescMes;
    }

    public Double getPercJurosMes() {
        return percJurosMes;
    }

    public void setPercJurosMes(Double percJurosMes) {
        this.percJurosMes = percJurosMes;
    }

    public Double getPercMulta() {
        return percMulta;
    }

    public void setPercMulta(Double percMulta) {
        this.percMulta = percMulta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id here returns false, so an unsaved row equals only itself. For ids 3 and 3, the
        // Long comparison below returns true.
        if (!(obj instanceof OpcoesFinanceirasTaxas) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesFinanceirasTaxas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, then the Long's hash, so the value changes on first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
