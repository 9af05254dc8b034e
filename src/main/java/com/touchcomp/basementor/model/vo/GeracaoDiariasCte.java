/*
 * JPA entity for the GERACAO_DIARIAS_CTE table. It references a CTeInfo, a CteVlrImpostos and an
 * Empresa. It keeps issue and period dates, a number and a series, owns ClienteTomDiariasCte child
 * rows, and links to TipoOperacao rows through a join table. Identity is a sequence-generated id
 * used by equals and hashCode, while toString shows the numero field instead.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GERACAO_DIARIAS_CTE")
public class GeracaoDiariasCte implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert. The id stays null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_DIARIAS_CTE")
    @SequenceGenerator(name = "GEN_GERACAO_DIARIAS_CTE", sequenceName = "GEN_GERACAO_DIARIAS_CTE", allocationSize = 1)
    @Column(name = "ID_GERACAO_DIARIAS_CTE")
    private Long identificador;

    /**
     * Each ClienteTomDiariasCte holds the foreign key in its geracaoDiariasCte field and must
     * reference this entity. Persist, merge and remove cascade to the children, and a child
     * removed from the list is deleted at flush.
     */
    @OneToMany(mappedBy = "geracaoDiariasCte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ClienteTomDiariasCte> clienteTomDiariasCte = new ArrayList<>();

    /**
     * The cteInfo and cteVlrImpostos references are lazy with no cascade. They must point at rows
     * that already exist, and reading them needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE_INFO")
    private CTeInfo cteInfo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE_VLR_IMPOSTOS")
    private CteVlrImpostos cteVlrImpostos;

    /**
     * The version timestamp makes a save from an outdated copy fail instead of overwriting a newer
     * row.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * dataCadastro keeps date and time. The four DATE fields that follow store only the day, so
     * any time of day set on them is lost on save.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataEmissaoCte;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * numero is a boxed Integer with no uniqueness or range enforced here; it is also what
     * toString prints.
     */
    private Integer numero;

    /**
     * length 100 sizes the column in generated schemas. The class itself does not check the
     * string's length.
     */
    @Column(length = 100)
    private String serie;

    /**
     * This side owns the join table GERACAO_DIARIAS_CTE_TIPO_OPERAC, with one row per pair of ids.
     * There is no cascade, so each TipoOperacao must already be persisted. Changing this list only
     * adds or deletes link rows, never TipoOperacao rows.
     */
    @ManyToMany
    @JoinTable(name = "GERACAO_DIARIAS_CTE_TIPO_OPERAC", joinColumns = @JoinColumn(name = "ID_GERACAO_DIARIAS_CTE"), inverseJoinColumns = @JoinColumn(name = "ID_TIPO_OPERACAO"))
    private List<TipoOperacao> tipoOperacao = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ClienteTomDiariasCte> getClienteTomDiariasCte() {
        return clienteTomDiariasCte;
    }

    public void setClienteTomDiariasCte(List<ClienteTomDiariasCte> clienteTomDiariasCte) {
        this.clienteTomDiariasCte = clienteTomDiariasCte;
    }

    public CTeInfo getCteInfo() {
        return cteInfo;
    }

    public void setCteInfo(CTeInfo cteInfo) {
        this.cteInfo = cteInfo;
    }

    public CteVlrImpostos getCteVlrImpostos() {
        return cteVlrImpostos;
    }

    public void setCteVlrImpostos(CteVlrImpostos cteVlrImpostos) {
        this.cteVlrImpostos = cteVlrImpostos;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataEmissaoCte() {
        return dataEmissaoCte;
    }

    public void setDataEmissaoCte(Date dataEmissaoCte) {
        this.dataEmissaoCte = dataEmissaoCte;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public List<TipoOperacao> getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(List<TipoOperacao> tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id never equals another instance, so unsaved instances compare by reference only.
        if (!(obj instanceof GeracaoDiariasCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoDiariasCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and changes once the sequence assigns it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints numero rather than the id: an unset number gives "null", and two rows with the
        // same number print identically.
        return String.valueOf(numero);
    }
}
