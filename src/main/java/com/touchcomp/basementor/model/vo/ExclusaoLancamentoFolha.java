/*
 * Maps ExclusaoLancamentoFolha, a header row that owns a list of ItemExclusaoLancamentoFolha items
 * and references an Empresa, a CentroCusto, a Sindicato, a TipoCalculoEvento and a Usuario, plus
 * period text, a motivo and a Short value excluirFolhaFechada. Unlike the other entities in this
 * set, it carries a @Version timestamp, so the persistence provider detects concurrent updates of
 * the same row instead of letting one overwrite another. Items are owned through their exclusao
 * field and are saved and deleted with the header. Equality and hash rest on identificador alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "EXCLUSAO_LANCAMENTO_FOLHA")
public class ExclusaoLancamentoFolha implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes every insert fetch one value from GEN_EXCLUSAO_LANCAMENTO_FOLHA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EXCLUSAO_LANCAMENTO_FOLHA")
    @SequenceGenerator(name = "GEN_EXCLUSAO_LANCAMENTO_FOLHA", sequenceName = "GEN_EXCLUSAO_LANCAMENTO_FOLHA", allocationSize = 1)
    @Column(name = "ID_EXCLUSAO_LANCAMENTO_FOLHA")
    private Long identificador;

    /**
     * This reference, like every many-to-one in this class, is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Free text of up to 100 characters.
     */
    @Column(length = 100)
    private String dadosAberturaPeriodo;

    /**
     * The provider sets this on insert and compares and advances it on each update. An update
     * whose value no longer matches the stored row fails with an optimistic lock error, so the
     * application is not meant to change it.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * It is a wrapper Short, so an unset value stays null, and the shown code sets no range for
     * it.
     */
    private Short excluirFolhaFechada;

    /**
     * Each item's exclusao field owns the foreign key, and items removed from this list are
     * deleted on flush.
     */
    @OneToMany(mappedBy = "exclusao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemExclusaoLancamentoFolha> itensExclusoes = new ArrayList<>();

    /**
     * This is a large-object column with no declared length.
     */
    @Lob
    private String motivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SINDICATO")
    private Sindicato sindicato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getDadosAberturaPeriodo() {
        return dadosAberturaPeriodo;
    }

    public void setDadosAberturaPeriodo(String dadosAberturaPeriodo) {
        this.dadosAberturaPeriodo = dadosAberturaPeriodo;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExcluirFolhaFechada() {
        return excluirFolhaFechada;
    }

    public void setExcluirFolhaFechada(Short excluirFolhaFechada) {
        this.excluirFolhaFechada = excluirFolhaFechada;
    }

    public List<ItemExclusaoLancamentoFolha> getItensExclusoes() {
        return itensExclusoes;
    }

    /**
     * The list is stored as given, and its contents at flush decide which items are kept, added or
     * deleted.
     */
    public void setItensExclusoes(List<ItemExclusaoLancamentoFolha> itensExclusoes) {
        this.itensExclusoes = itensExclusoes;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Sindicato getSindicato() {
        return sindicato;
    }

    public void setSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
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
        // With a null id, only the same instance is equal.
        if (!(obj instanceof ExclusaoLancamentoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ExclusaoLancamentoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the object is saved and then the id's hash, and the @Version field
        // plays no part in it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until the first save.
        return String.valueOf(identificador);
    }
}
