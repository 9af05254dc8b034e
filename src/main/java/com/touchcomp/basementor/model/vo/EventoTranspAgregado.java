/*
 * Maps one row of EVENTO_TRANSP_AGREGADO: a description unique per Empresa, a large formula text,
 * several short codes, and lazy links to Empresa, FormaPagamento and PlanoContaGerencial. It owns
 * a list of ItemCompFreteEventosTransAgreg rows that cascade with it and hold the foreign key
 * through their eventoTranspAgregado field. Updates are guarded by a @Version timestamp. Equality
 * and hashing use the id, while toString shows the description.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique key spans descricao and ID_EMPRESA, so the same description may repeat across
 * companies but not within one. A duplicate is rejected by the database at insert or update time,
 * not by this class.
 */
@Entity
@Table(name = "EVENTO_TRANSP_AGREGADO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_EVENTO_TRANSP_AGREGADO", columnNames = {"descricao", "ID_EMPRESA"}))
public class EventoTranspAgregado implements InterfaceVO, Serializable {

    // allocationSize 1 takes one sequence value per insert, and the id is null before persist.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_TRANSP_AGREGADO")
    @SequenceGenerator(name = "GEN_EVENTO_TRANSP_AGREGADO", sequenceName = "GEN_EVENTO_TRANSP_AGREGADO", allocationSize = 1)
    @Column(name = "ID_EVENTO_TRANSP_AGREGADO")
    private Long identificador;

    private Short ativo;

    // An entry is linked only when its eventoTranspAgregado is set to this instance. Cascade ALL
    // saves and removes entries with it, and orphanRemoval deletes any entry dropped from the
    // list.
    @OneToMany(mappedBy = "eventoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemCompFreteEventosTransAgreg> componentesFrete = new ArrayList<>();

    // This is an optimistic lock: the provider advances the value on each update and rejects an
    // update made from a copy whose value is out of date.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // The column length caps this at 250 characters, and it is part of the unique key above.
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_PAGAMENTO")
    private FormaPagamento formaPagamento;

    // @Lob maps the formula to a large-object text column, so it has no length cap like descricao.
    @Lob
    private String formula;

    private Short infEventoAutList;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANOCONTA_GERENCIAL")
    private PlanoContaGerencial planocontaGerencial;

    private Short tipoEvento;

    private Short tipoIncidencia;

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

    public List<ItemCompFreteEventosTransAgreg> getComponentesFrete() {
        return componentesFrete;
    }

    public void setComponentesFrete(List<ItemCompFreteEventosTransAgreg> componentesFrete) {
        this.componentesFrete = componentesFrete;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FormaPagamento getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public Short getInfEventoAutList() {
        return infEventoAutList;
    }

    public void setInfEventoAutList(Short infEventoAutList) {
        this.infEventoAutList = infEventoAutList;
    }

    public PlanoContaGerencial getPlanocontaGerencial() {
        return planocontaGerencial;
    }

    public void setPlanocontaGerencial(PlanoContaGerencial planocontaGerencial) {
        this.planocontaGerencial = planocontaGerencial;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Short getTipoIncidencia() {
        return tipoIncidencia;
    }

    public void setTipoIncidencia(Short tipoIncidencia) {
        this.tipoIncidencia = tipoIncidencia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved (null id) instances are equal only to themselves.
        if (!(obj instanceof EventoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null, so it changes once the entity is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description rather than the id, and returns null when descricao is unset.
        return descricao;
    }
}
