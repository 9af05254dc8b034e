/*
 * Maps a ROTA_CLIENTES row for an Empresa, with an optional GrupoCidades and Representante, and
 * owns a cascaded list of RotaClientesItem entries. Each item's rotaClientes field holds the
 * foreign key, so items must point back to this instance. A @Version timestamp makes a save from a
 * stale copy fail rather than overwrite newer data. Identity rests on the generated id.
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
@Table(name = "ROTA_CLIENTES")
public class RotaClientes implements InterfaceVO, Serializable {

    /**
     * The value comes from sequence GEN_ROTA_CLIENTES, one value per insert, and is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTA_CLIENTES")
    @SequenceGenerator(name = "GEN_ROTA_CLIENTES", sequenceName = "GEN_ROTA_CLIENTES", allocationSize = 1)
    @Column(name = "ID_ROTA_CLIENTES")
    private Long identificador;

    /**
     * The provider stamps this on every update and includes it in the UPDATE condition. If another
     * transaction saved first, this save raises an optimistic lock exception.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Both date and time are stored. Nothing in this class sets it, so it stays null unless the
     * caller fills it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Empresa is loaded lazily via ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This nullable lazy link through ID_GRUPO_CIDADES is independent of the item list below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CIDADES")
    private GrupoCidades grupoCidades;

    /**
     * The list is the inverse side of RotaClientesItem.rotaClientes. An item added without that
     * field set is saved unlinked, and one removed from the list is deleted.
     */
    @OneToMany(mappedBy = "rotaClientes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RotaClientesItem> itens = new ArrayList<>();

    /**
     * Representante is read lazily through ID_REPRESENTANTE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public GrupoCidades getGrupoCidades() {
        return grupoCidades;
    }

    public void setGrupoCidades(GrupoCidades grupoCidades) {
        this.grupoCidades = grupoCidades;
    }

    public List<RotaClientesItem> getItens() {
        return itens;
    }

    /**
     * This swaps the collection reference that cascade and orphan removal follow. The getter hands
     * out the same live list.
     */
    public void setItens(List<RotaClientesItem> itens) {
        this.itens = itens;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this false for any object other than itself.
        if (!(obj instanceof RotaClientes) || identificador == null) {
            return false;
        }
        return identificador.equals(((RotaClientes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The value is 0 before save and the Long hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, possibly null.
        return descricao;
    }
}
