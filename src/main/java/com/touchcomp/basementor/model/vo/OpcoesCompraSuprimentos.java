/*
 * Holds one OPCOES_COMPRA_SUPRIMENTOS row as a JPA entity with a sequence key, a lazy Empresa
 * link, two lazy SituacaoNecessidadeCompra links and a set of Integer and Short settings plus a
 * cost-centre string. Every setting is a nullable wrapper type, so code reading them must handle
 * null as well as stored numbers. Some columns carry explicit names while the rest use the
 * provider's default naming for the field. Equals, hashCode and toString use only the key, so two
 * rows with identical settings are still distinct objects.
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
@Table(name = "OPCOES_COMPRA_SUPRIMENTOS")
public class OpcoesCompraSuprimentos implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each new row takes a single value from GEN_OPCOES_COMPRA_SUPRIMENTOS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_COMPRA_SUPRIMENTOS")
    @SequenceGenerator(name = "GEN_OPCOES_COMPRA_SUPRIMENTOS", sequenceName = "GEN_OPCOES_COMPRA_SUPRIMENTOS", allocationSize = 1)
    @Column(name = "ID_OPCOES_COMPRA_SUPRIMENTOS")
    private Long identificador;

    /**
     * The explicit name ALTE_NR_SEQ_ITEM_COMPR_NA_EDICA replaces the column name that would
     * otherwise be derived from the field name; renaming the field keeps this column.
     */
    @Column(name = "ALTE_NR_SEQ_ITEM_COMPR_NA_EDICA")
    private Integer alterarNrSeqItemCompraNaEdicao;

    /**
     * Sized at 100 characters when the schema comes from the mapping; the column name is the
     * default for the field.
     */
    @Column(length = 100)
    private String centroCustoNecessidadeCompra;

    private Short naoAlterarDadosFornecedor;

    /**
     * The explicit name NAO_SUG_AUTO_MOD_FISC_COT_COMPR ties this field to that column whatever
     * the field is called.
     */
    @Column(name = "NAO_SUG_AUTO_MOD_FISC_COT_COMPR")
    private Short naoSugAutoModFiscalCotCompras;

    /**
     * A nullable Short with a default-named column.
     */
    private Short naoSugCustoAutoCotCompras;

    /**
     * The first of two links to SituacaoNecessidadeCompra, through ID_SITUACAO_NECES_CADASTRO; the
     * two links use separate columns and may point to the same row or to different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_NECES_CADASTRO")
    private SituacaoNecessidadeCompra situacaoNecessidadeCadastro;

    /**
     * The second SituacaoNecessidadeCompra link, through ID_SITUACAO_NECES_NOTA_FISCAL, also
     * loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_NECES_NOTA_FISCAL")
    private SituacaoNecessidadeCompra situacaoNecessidadeNotaFiscal;

    /**
     * A nullable Integer stored under the default column name for the field.
     */
    private Integer usarClassificacaoFornecedor;

    /**
     * Another nullable Integer with a default-named column.
     */
    private Integer usarLibNecessidadeCompra;

    /**
     * Lazy Empresa link through ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAlterarNrSeqItemCompraNaEdicao() {
        return alterarNrSeqItemCompraNaEdicao;
    }

    public void setAlterarNrSeqItemCompraNaEdicao(Integer alterarNrSeqItemCompraNaEdicao) {
        this.alterarNrSeqItemCompraNaEdicao = alterarNrSeqItemCompraNaEdicao;
    }

    public String getCentroCustoNecessidadeCompra() {
        return centroCustoNecessidadeCompra;
    }

    public void setCentroCustoNecessidadeCompra(String centroCustoNecessidadeCompra) {
        this.centroCustoNecessidadeCompra = centroCustoNecessidadeCompra;
    }

    public Short getNaoAlterarDadosFornecedor() {
        return naoAlterarDadosFornecedor;
    }

    public void setNaoAlterarDadosFornecedor(Short naoAlterarDadosFornecedor) {
        this.naoAlterarDadosFornecedor = naoAlterarDadosFornecedor;
    }

    public Short getNaoSugAutoModFiscalCotCompras() {
        return naoSugAutoModFiscalCotCompras;
    }

    public void setNaoSugAutoModFiscalCotCompras(Short naoSugAutoModFiscalCotCompras) {
        this.naoSugAutoModFiscalCotCompras = naoSugAutoModFiscalCotCompras;
    }

    public Short getNaoSugCustoAutoCotCompras() {
        return naoSugCustoAutoCotCompras;
    }

    public void setNaoSugCustoAutoCotCompras(Short naoSugCustoAutoCotCompras) {
        this.naoSugCustoAutoCotCompras = naoSugCustoAutoCotCompras;
    }

    public SituacaoNecessidadeCompra getSituacaoNecessidadeCadastro() {
        return situacaoNecessidadeCadastro;
    }

    public void setSituacaoNecessidadeCadastro(SituacaoNecessidadeCompra situacaoNecessidadeCadastro) {
        this.situacaoNecessidadeCadastro = situacaoNecessidadeCadastro;
    }

    public SituacaoNecessidadeCompra getSituacaoNecessidadeNotaFiscal() {
        return situacaoNecessidadeNotaFiscal;
    }

    public void setSituacaoNecessidadeNotaFiscal(SituacaoNecessidadeCompra situacaoNecessidadeNotaFiscal) {
        this.situacaoNecessidadeNotaFiscal = situacaoNecessidadeNotaFiscal;
    }

    public Integer getUsarClassificacaoFornecedor() {
        return usarClassificacaoFornecedor;
    }

    public void setUsarClassificacaoFornecedor(Integer usarClassificacaoFornecedor) {
        this.usarClassificacaoFornecedor = usarClassificacaoFornecedor;
    }

    public Integer getUsarLibNecessidadeCompra() {
        return usarLibNecessidadeCompra;
    }

    public void setUsarLibNecessidadeCompra(Integer usarLibNecessidadeCompra) {
        this.usarLibNecessidadeCompra = usarLibNecessidadeCompra;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With no id yet, an instance equals only itself, whatever its settings hold.
        if (!(obj instanceof OpcoesCompraSuprimentos) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesCompraSuprimentos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, otherwise the id's hash, in line with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, such as "1", or "null" when it is unset.
        return String.valueOf(identificador);
    }
}
