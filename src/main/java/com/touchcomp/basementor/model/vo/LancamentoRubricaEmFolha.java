/*
 * Maps LANCAMENTO_RUBRICA_EM_FOLHA to a JPA entity. The entity ties an AberturaPeriodo, a
 * CentroCusto, an Empresa, a Sindicato, a TipoCalculoEvento and a Usuario to a reference value and
 * several Short flags. It owns its ItemLancamentoRubrica rows: every persistence operation
 * cascades to them, and an item taken out of the list is deleted. dataAtualiazacao is the version
 * attribute used for optimistic locking. Identity is the sequence id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "LANCAMENTO_RUBRICA_EM_FOLHA")
public class LancamentoRubricaEmFolha implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 gives each persisted row one fresh sequence value; identificador is null
     * until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_RUBRICA_EM_FOLHA")
    @SequenceGenerator(name = "GEN_LANCAMENTO_RUBRICA_EM_FOLHA", sequenceName = "GEN_LANCAMENTO_RUBRICA_EM_FOLHA", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_RUBRICA_EM_FOLHA")
    private Long identificador;

    /**
     * Lazy link stored in ID_ABERTURA, like the other many-to-one fields here. Reading it needs an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ABERTURA")
    private AberturaPeriodo abertura;

    /**
     * Short flags such as this one and tipoEvento and desfazerOperacao are stored as given, with
     * no checks in this class.
     */
    private Short buscarColaboradoresComEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Version attribute under this exact name. The provider changes it on each update and compares
     * it on save, so a stale copy raises an optimistic lock exception.
     */
    @Version
    private Timestamp dataAtualiazacao;

    /**
     * TIMESTAMP keeps both date and time of the registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The foreign key is ItemLancamentoRubrica's lancamentoRubrica field, so an item added here is
     * linked only if that field points back to this entity. Removing an item from the list deletes
     * it on flush because of orphanRemoval. The list is empty, not null, on a new instance.
     */
    @OneToMany(mappedBy = "lancamentoRubrica", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemLancamentoRubrica> lancamentos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SINDICATO")
    private Sindicato sindicato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    private Short tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * Double wrapper, so it may be null, and it is not checked here.
     */
    private Double valorReferencia;

    private Short desfazerOperacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAbertura() {
        return abertura;
    }

    public void setAbertura(AberturaPeriodo abertura) {
        this.abertura = abertura;
    }

    public Short getBuscarColaboradoresComEvento() {
        return buscarColaboradoresComEvento;
    }

    public void setBuscarColaboradoresComEvento(Short buscarColaboradoresComEvento) {
        this.buscarColaboradoresComEvento = buscarColaboradoresComEvento;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Timestamp getDataAtualiazacao() {
        return dataAtualiazacao;
    }

    public void setDataAtualiazacao(Timestamp dataAtualiazacao) {
        this.dataAtualiazacao = dataAtualiazacao;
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

    /**
     * Returns the field's list itself, so changes made through it are what the cascade persists or
     * deletes.
     */
    public List<ItemLancamentoRubrica> getLancamentos() {
        return lancamentos;
    }

    public void setLancamentos(List<ItemLancamentoRubrica> lancamentos) {
        this.lancamentos = lancamentos;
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

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValorReferencia() {
        return valorReferencia;
    }

    public void setValorReferencia(Double valorReferencia) {
        this.valorReferencia = valorReferencia;
    }

    public Short getDesfazerOperacao() {
        return desfazerOperacao;
    }

    public void setDesfazerOperacao(Short desfazerOperacao) {
        this.desfazerOperacao = desfazerOperacao;
    }

    /**
     * Equal only to itself, or to another instance of this type with the same non-null id read
     * through its getter, so proxies compare correctly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoRubricaEmFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoRubricaEmFolha) obj).getIdentificador());
    }

    /**
     * 0 while the id is null; it changes after persisting.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id, or the text null for an unsaved entity.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
