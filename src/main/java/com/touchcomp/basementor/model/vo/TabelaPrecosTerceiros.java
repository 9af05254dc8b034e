/*
 * Maps a price table header on TABELA_PRECOS_TERCEIROS with a Pessoa, a Usuario, three dates, a
 * description, a long observacao text and a list of TabelaPrecosTerceirosItem rows. The items own
 * their join column. Every persistence operation on the header cascades to them, and items removed
 * from the list are deleted. Unlike the tables above that carry a dataAtualizacao, this one has no
 * @Version field, so the provider does not detect concurrent edits.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TABELA_PRECOS_TERCEIROS")
public class TabelaPrecosTerceiros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECOS_TERCEIROS")
    @SequenceGenerator(name = "GEN_TABELA_PRECOS_TERCEIROS", sequenceName = "GEN_TABELA_PRECOS_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECOS_TERCEIROS")
    private Long identificador;

    /**
     * A plain timestamp column, not a version. The provider neither fills nor checks it, so
     * whoever saves the table must set it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Only the day is stored for dataLeitura, while dataAtualizacao and dataCadastro also keep the
     * time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLeitura;

    @Column(length = 250)
    private String descricao;

    /**
     * Call setTabelaPrecosTerceiros(this) on each new item as well. The item's field writes
     * ID_TABELA_PRECOS_TERCEIROS; this list alone does not.
     */
    @OneToMany(mappedBy = "tabelaPrecosTerceiros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecosTerceirosItem> itens = new ArrayList<>();

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLeitura() {
        return dataLeitura;
    }

    public void setDataLeitura(Date dataLeitura) {
        this.dataLeitura = dataLeitura;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<TabelaPrecosTerceirosItem> getItens() {
        return itens;
    }

    public void setItens(List<TabelaPrecosTerceirosItem> itens) {
        this.itens = itens;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecosTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecosTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Uses descricao as the display text, which is null while it is unset.
        return descricao;
    }
}
