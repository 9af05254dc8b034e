/*
 * Stores one row of totals linked to two Pessoa references, pessoaInstituicaoPagamento and
 * pessoaIntermediadorTransacao. The row is attached to a SpedFiscal only through the header's
 * operacaoPagEletronico list, which writes the ID_SPED_FISCAL column, so this class keeps no
 * reference back. The three Double totals are kept as set, and nothing here sums or checks them.
 * Equality and hashing rest on the id.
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
@Table(name = "SPED_FISCAL_OPERA_PAG_ELETR")
public class SpedFiscalOperacaoPagEletronico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_FISCAL_OPERA_PAG_ELETR")
    @SequenceGenerator(name = "GEN_SPED_FISCAL_OPERA_PAG_ELETR", sequenceName = "GEN_SPED_FISCAL_OPERA_PAG_ELETR", allocationSize = 1)
    @Column(name = "ID_SPED_FISCAL_OPERA_PAG_ELETR")
    private Long identificador;

    /**
     * Both Pessoa links are lazy and not cascaded, so each referenced Pessoa must already be
     * persisted. The mapping declares no optional=false, so either link may be left null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_INSTITUICAO_PAGAMENTO")
    private Pessoa pessoaInstituicaoPagamento;

    /**
     * The fully qualified type names the same Pessoa class used above, because both belong to this
     * package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_INTER_TRANSACAO")
    private com.touchcomp.basementor.model.vo.Pessoa pessoaIntermediadorTransacao;

    private Double valorTotalIss;

    private Double valorTotalOutros;

    /**
     * An explicit column name is set because the column is shorter than the field name. The other
     * two totals use default column names.
     */
    @Column(name = "VALOR_TOTAL_VENDA_PREST_SERVI")
    private Double valorTotalVendaPrestacaoServicos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoaInstituicaoPagamento() {
        return pessoaInstituicaoPagamento;
    }

    public void setPessoaInstituicaoPagamento(Pessoa pessoaInstituicaoPagamento) {
        this.pessoaInstituicaoPagamento = pessoaInstituicaoPagamento;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getPessoaIntermediadorTransacao() {
        return pessoaIntermediadorTransacao;
    }

    public void setPessoaIntermediadorTransacao(com.touchcomp.basementor.model.vo.Pessoa pessoaIntermediadorTransacao) {
        this.pessoaIntermediadorTransacao = pessoaIntermediadorTransacao;
    }

    public Double getValorTotalIss() {
        return valorTotalIss;
    }

    public void setValorTotalIss(Double valorTotalIss) {
        this.valorTotalIss = valorTotalIss;
    }

    public Double getValorTotalOutros() {
        return valorTotalOutros;
    }

    public void setValorTotalOutros(Double valorTotalOutros) {
        this.valorTotalOutros = valorTotalOutros;
    }

    public Double getValorTotalVendaPrestacaoServicos() {
        return valorTotalVendaPrestacaoServicos;
    }

    public void setValorTotalVendaPrestacaoServicos(Double valorTotalVendaPrestacaoServicos) {
        this.valorTotalVendaPrestacaoServicos = valorTotalVendaPrestacaoServicos;
    }

    /**
     * Equal only to itself or to a row with the same non-null id, read from the other side through
     * its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalOperacaoPagEletronico) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedFiscalOperacaoPagEletronico) obj).getIdentificador());
    }

    /**
     * Returns 0 before the first save, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
