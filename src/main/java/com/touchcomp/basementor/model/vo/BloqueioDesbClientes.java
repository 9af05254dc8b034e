/*
 * JPA entity for BLOQUEIO_DESB_CLIENTES that owns a list of ItemBloqueioDesbClientes rows, plus a
 * description, a limit date and a lazy ServidorFTP reference. The item list is the parent side of
 * a one-to-many, so persisting, merging or removing this entity cascades to the items. Items
 * dropped from the list are deleted. Unlike the other entities here, toString shows the
 * description rather than the id.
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
@Table(name = "BLOQUEIO_DESB_CLIENTES")
public class BloqueioDesbClientes implements InterfaceVO, Serializable {

    /**
     * One sequence value is taken per insert, and equality and hashing depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQUEIO_DESB_CLIENTES")
    @SequenceGenerator(name = "GEN_BLOQUEIO_DESB_CLIENTES", sequenceName = "GEN_BLOQUEIO_DESB_CLIENTES", allocationSize = 1)
    @Column(name = "ID_BLOQUEIO_DESB_CLIENTES")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataLimite;

    /**
     * The schema length is 250. The entity does not check it, so longer text is left to the
     * database.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * The items hold the foreign key in their bloqueioDesbClientes field, so each item must point
     * back to this entity for its link to be written. Removing an item from this list deletes it
     * at flush. The list starts empty rather than null.
     */
    @OneToMany(mappedBy = "bloqueioDesbClientes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemBloqueioDesbClientes> itemBloqueioDesbClientes = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_FTP")
    private ServidorFTP servidorFtp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLimite() {
        return dataLimite;
    }

    public void setDataLimite(Date dataLimite) {
        this.dataLimite = dataLimite;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ItemBloqueioDesbClientes> getItemBloqueioDesbClientes() {
        return itemBloqueioDesbClientes;
    }

    /**
     * Replacing the list on a managed instance swaps out the collection the provider tracks for
     * orphan removal. Editing the returned list keeps that tracking in place.
     */
    public void setItemBloqueioDesbClientes(List<ItemBloqueioDesbClientes> itemBloqueioDesbClientes) {
        this.itemBloqueioDesbClientes = itemBloqueioDesbClientes;
    }

    public ServidorFTP getServidorFtp() {
        return servidorFtp;
    }

    public void setServidorFtp(ServidorFTP servidorFtp) {
        this.servidorFtp = servidorFtp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloqueioDesbClientes) || identificador == null) {
            return false;
        }
        return identificador.equals(((BloqueioDesbClientes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as it is, so the result is null when no description is set.
        return descricao;
    }
}
