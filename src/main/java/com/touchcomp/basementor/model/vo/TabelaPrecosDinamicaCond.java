/*
 * Maps one condition row of a dynamic price table on TABELA_PRECOS_DINAMICA_COND. Each row points
 * back to its TabelaPrecosDinamica and carries optional many-to-one links to Pessoa, GrupoPessoas,
 * CategoriaPessoa, ClassificacaoClientes, RegiaoTabPrecoDinamica, TabelaPrecoBase and two
 * AvaliadorExpressoes rows, plus an ativo value and a description. All links load lazily and none
 * is marked required, so any combination of them may be null. The row is versioned through
 * dataAtualizacao, and equality and hashing use identificador only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "TABELA_PRECOS_DINAMICA_COND")
public class TabelaPrecosDinamicaCond implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECOS_DINAMICA_COND")
    @SequenceGenerator(name = "GEN_TABELA_PRECOS_DINAMICA_COND", sequenceName = "GEN_TABELA_PRECOS_DINAMICA_COND", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECOS_DINAMICA_COND")
    private Long identificador;

    /**
     * A nullable Short, not a boolean. This class gives its values no meaning and applies no
     * default, so a new condition starts with null.
     */
    private Short ativo;

    /**
     * Both AvaliadorExpressoes fields point at the same entity type through different columns,
     * ID_AVALIADOR_EXPRESSOES and ID_AVALIADOR_EXPRE_COMISSAO. One condition can therefore
     * reference two distinct rows, or the same row twice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
    private AvaliadorExpressoes avaliadorExpressoes;

    /**
     * The fully qualified type name resolves to the same class as the field above, since both are
     * in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRE_COMISSAO")
    private com.touchcomp.basementor.model.vo.AvaliadorExpressoes avaliadorExpressoesComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_CLIENTES")
    private ClassificacaoClientes classificacaoClientes;

    /**
     * Optimistic-lock version for this condition row, refreshed by the provider on each update of
     * it. Concurrent edits to the same condition fail at flush rather than overwrite each other.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PESSOAS")
    private GrupoPessoas grupoPessoas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIAO_TAB_PRECO_DINAMICA")
    private RegiaoTabPrecoDinamica regiaoTabPrecoDinamica;

    /**
     * Lazy like every link here. Reading its fields after the persistence context closes may fail,
     * so load what is needed inside the transaction.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_BASE")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * Owning side of the header's condicoes list, which names this field in its mappedBy.
     * ID_TABELA_PREC_DINAMICA is filled only from this field, so set it whenever the condition is
     * added to a header.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PREC_DINAMICA")
    private TabelaPrecosDinamica tabelaPrecDinamica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public com.touchcomp.basementor.model.vo.AvaliadorExpressoes getAvaliadorExpressoesComissao() {
        return avaliadorExpressoesComissao;
    }

    public void setAvaliadorExpressoesComissao(com.touchcomp.basementor.model.vo.AvaliadorExpressoes avaliadorExpressoesComissao) {
        this.avaliadorExpressoesComissao = avaliadorExpressoesComissao;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public GrupoPessoas getGrupoPessoas() {
        return grupoPessoas;
    }

    public void setGrupoPessoas(GrupoPessoas grupoPessoas) {
        this.grupoPessoas = grupoPessoas;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public RegiaoTabPrecoDinamica getRegiaoTabPrecoDinamica() {
        return regiaoTabPrecoDinamica;
    }

    public void setRegiaoTabPrecoDinamica(RegiaoTabPrecoDinamica regiaoTabPrecoDinamica) {
        this.regiaoTabPrecoDinamica = regiaoTabPrecoDinamica;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public TabelaPrecosDinamica getTabelaPrecDinamica() {
        return tabelaPrecDinamica;
    }

    public void setTabelaPrecDinamica(TabelaPrecosDinamica tabelaPrecDinamica) {
        this.tabelaPrecDinamica = tabelaPrecDinamica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecosDinamicaCond) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecosDinamicaCond) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which is null until one is set.
        return descricao;
    }
}
