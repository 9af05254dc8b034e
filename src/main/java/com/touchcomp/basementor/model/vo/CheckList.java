/*
 * Maps the CHECK_LIST table, a checklist record tied to an Empresa, a Usuario, a ModeloCheckList,
 * an OrigemCheckList and a CheckInOutVisita. It owns three child collections (signatures, items
 * and RelPessoaContato records), each mapped by the child's own checkList field and cascaded with
 * orphan removal, so saving or deleting the checklist carries its children along. A timestamp
 * version column guards concurrent updates, idMobile holds a whole number of up to 18 digits, and
 * equality, hashing and text form rest on the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.math.BigInteger;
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
@Table(name = "CHECK_LIST")
public class CheckList implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 fetches one sequence value per insert; the id stays null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CHECK_LIST")
    @SequenceGenerator(name = "GEN_CHECK_LIST", sequenceName = "GEN_CHECK_LIST", allocationSize = 1)
    @Column(name = "ID_CHECK_LIST")
    private Long identificador;

    /**
     * Lazy link through ID_CHECK_IN_OUT_VISITA; the mapping allows null since optional is left at
     * its default.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHECK_IN_OUT_VISITA")
    private CheckInOutVisita checkInOutVisita;

    /**
     * mappedBy makes CheckListAssinatura.checkList the owner of the foreign key, so a signature
     * added here must also get setCheckList(this), or its ID_CHECK_LIST column is written as null.
     * Cascade ALL saves and removes signatures with the checklist, and orphanRemoval deletes a
     * signature taken out of the list.
     */
    @OneToMany(mappedBy = "checkList", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CheckListAssinatura> checkListAssinaturas = new ArrayList<>();

    /**
     * Version attribute: the provider checks and advances it on update, making a save from a stale
     * copy fail rather than overwrite.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraCheckList;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Precision 18 with scale 0 limits the column to whole numbers of at most 18 digits, so a
     * larger BigInteger does not fit.
     */
    @Column(precision = 18, scale = 0)
    private BigInteger idMobile;

    /**
     * Same ownership rule as the signatures: each CheckListItem must point back through
     * setCheckList for its ID_CHECK_LIST to be stored, and removing it from this list deletes it.
     */
    @OneToMany(mappedBy = "checkList", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CheckListItem> itensCheckList = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_CHECK_LIST")
    private ModeloCheckList modeloCheckList;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORIGEM_CHECK_LIST")
    private OrigemCheckList origemCheckList;

    /**
     * RelPessoaContato records are mapped through their checkList field with the same cascade and
     * orphan removal, so dropping one from this list deletes it.
     */
    @OneToMany(mappedBy = "checkList", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContato> relacionamentosGerados = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CheckInOutVisita getCheckInOutVisita() {
        return checkInOutVisita;
    }

    public void setCheckInOutVisita(CheckInOutVisita checkInOutVisita) {
        this.checkInOutVisita = checkInOutVisita;
    }

    public List<CheckListAssinatura> getCheckListAssinaturas() {
        return checkListAssinaturas;
    }

    public void setCheckListAssinaturas(List<CheckListAssinatura> checkListAssinaturas) {
        this.checkListAssinaturas = checkListAssinaturas;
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

    public Date getDataHoraCheckList() {
        return dataHoraCheckList;
    }

    public void setDataHoraCheckList(Date dataHoraCheckList) {
        this.dataHoraCheckList = dataHoraCheckList;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public BigInteger getIdMobile() {
        return idMobile;
    }

    public void setIdMobile(BigInteger idMobile) {
        this.idMobile = idMobile;
    }

    /**
     * Returns the live list; edits made through it are what the cascade writes.
     */
    public List<CheckListItem> getItensCheckList() {
        return itensCheckList;
    }

    public void setItensCheckList(List<CheckListItem> itensCheckList) {
        this.itensCheckList = itensCheckList;
    }

    public ModeloCheckList getModeloCheckList() {
        return modeloCheckList;
    }

    public void setModeloCheckList(ModeloCheckList modeloCheckList) {
        this.modeloCheckList = modeloCheckList;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrigemCheckList getOrigemCheckList() {
        return origemCheckList;
    }

    public void setOrigemCheckList(OrigemCheckList origemCheckList) {
        this.origemCheckList = origemCheckList;
    }

    public List<RelPessoaContato> getRelacionamentosGerados() {
        return relacionamentosGerados;
    }

    public void setRelacionamentosGerados(List<RelPessoaContato> relacionamentosGerados) {
        this.relacionamentosGerados = relacionamentosGerados;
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
        // An unsaved checklist equals only itself.
        if (!(obj instanceof CheckList) || identificador == null) {
            return false;
        }
        return identificador.equals(((CheckList) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the first save, else the id digits.
        return String.valueOf(identificador);
    }
}
