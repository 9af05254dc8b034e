/*
 * Records one check linked to a LiberacaoNFTerceiros: a conferida flag, registration and release
 * dates, the Empresa and Usuario involved, and the checked ItemConfNFTerceiros rows. A
 * Hibernate-specific cascade carries saves and updates over to the linked LiberacaoNFTerceiros.
 * Every operation cascades to the item list, whose elements own the foreign key. Equality and
 * hashing follow only the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CONFERENCIA_NF_TERCEIROS")
public class ConferenciaNFTerceiros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFERENCIA_NF_TERCEIROS")
    @SequenceGenerator(name = "GEN_CONFERENCIA_NF_TERCEIROS", sequenceName = "GEN_CONFERENCIA_NF_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_CONFERENCIA_NF_TERCEIROS")
    private Long identificador;

    /**
     * A Short flag with no default, so it is null until set.
     */
    private Short conferida;

    /**
     * Because of the SAVE_UPDATE cascade, saving or updating this record through the Hibernate
     * session also saves or updates the linked LiberacaoNFTerceiros, so a new one need not be
     * stored first. Deletes are not cascaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_LIBERACAO_NOTA")
    private LiberacaoNFTerceiros liberacaoNota;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dataCadastro above keeps both date and time, while this field keeps only the day, so a value
     * of 14:30 on some day reads back as midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Items write their own join column, so each added ItemConfNFTerceiros needs its
     * conferenciaNFTerceiros set to this object. Removing one from the list deletes its row on
     * flush.
     */
    @OneToMany(mappedBy = "conferenciaNFTerceiros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemConfNFTerceiros> itemConfNFTerceiros = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getConferida() {
        return conferida;
    }

    public void setConferida(Short conferida) {
        this.conferida = conferida;
    }

    public LiberacaoNFTerceiros getLiberacaoNota() {
        return liberacaoNota;
    }

    public void setLiberacaoNota(LiberacaoNFTerceiros liberacaoNota) {
        this.liberacaoNota = liberacaoNota;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemConfNFTerceiros> getItemConfNFTerceiros() {
        return itemConfNFTerceiros;
    }

    /**
     * On a managed instance, change this list in place, because Hibernate tracks the loaded
     * collection for orphan removal.
     */
    public void setItemConfNFTerceiros(List<ItemConfNFTerceiros> itemConfNFTerceiros) {
        this.itemConfNFTerceiros = itemConfNFTerceiros;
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
        // A null id matches nothing but the same reference, which the first check already covers.
        if (!(obj instanceof ConferenciaNFTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConferenciaNFTerceiros) obj).getIdentificador());
    }

    /**
     * The hash is zero while unsaved and is derived from the id afterwards.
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
