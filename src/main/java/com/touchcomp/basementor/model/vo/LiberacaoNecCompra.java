/*
 * Maps a LIBERACAO_NEC_COMPRA row grouping LiberacaoNecCompraItem children under an Empresa and a
 * Usuario. The items are saved, updated and deleted with this entity, but each item's
 * liberacaoNecCompra field holds the foreign key, so it must point here for the link to be stored.
 * There is no version column, and equality, hashing and toString use only the sequence identifier.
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
@Table(name = "LIBERACAO_NEC_COMPRA")
public class LiberacaoNecCompra implements InterfaceVO, Serializable {

    /**
     * Each insert consumes exactly one value of GEN_LIBERACAO_NEC_COMPRA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_NEC_COMPRA")
    @SequenceGenerator(name = "GEN_LIBERACAO_NEC_COMPRA", sequenceName = "GEN_LIBERACAO_NEC_COMPRA", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_NEC_COMPRA")
    private Long identificador;

    /**
     * Keeps date and time; left null unless a caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Removing an item from this list deletes its row; the list starts empty rather than null
     * unless setItensLiberacao passes null.
     */
    @OneToMany(mappedBy = "liberacaoNecCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LiberacaoNecCompraItem> itensLiberacao = new ArrayList<>();

    /**
     * Lazy reference stored in ID_USUARIO_LIBERACAO; not cascaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_LIBERACAO")
    private Usuario usuarioLiberacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public List<LiberacaoNecCompraItem> getItensLiberacao() {
        return itensLiberacao;
    }

    public void setItensLiberacao(List<LiberacaoNecCompraItem> itensLiberacao) {
        this.itensLiberacao = itensLiberacao;
    }

    public Usuario getUsuarioLiberacao() {
        return usuarioLiberacao;
    }

    public void setUsuarioLiberacao(Usuario usuarioLiberacao) {
        this.usuarioLiberacao = usuarioLiberacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types; a null own identifier keeps unsaved instances
        // distinct.
        if (!(obj instanceof LiberacaoNecCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoNecCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Changes from 0 to the identifier's hash when the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
