/*
 * Maps ExclusaoColeta, which ties a Usuario and an Empresa at a dataCadastro to a list of
 * LogColeta rows. The list is unidirectional: this entity writes the link column on the LogColeta
 * table, and saving or deleting an ExclusaoColeta saves or deletes its logs too. Identity rests on
 * identificador alone.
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
@Table(name = "EXCLUSAO_COLETA")
public class ExclusaoColeta implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert fetch one value from GEN_EXCLUSAO_COLETA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EXCLUSAO_COLETA")
    @SequenceGenerator(name = "GEN_EXCLUSAO_COLETA", sequenceName = "GEN_EXCLUSAO_COLETA", allocationSize = 1)
    @Column(name = "ID_EXCLUSAO_COLETA")
    private Long identificador;

    /**
     * Without mappedBy, this side manages the ID_EXCLUSAO_COLETA_COLETAS column in LogColeta's
     * table, so a log needs no back reference. Removing a LogColeta from the list deletes that log
     * row, not just its link.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_EXCLUSAO_COLETA_COLETAS")
    private List<LogColeta> coletas = new ArrayList<>();

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The Usuario, like the Empresa above, is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<LogColeta> getColetas() {
        return coletas;
    }

    /**
     * The given list is stored as is, and what it holds at flush decides which logs are linked,
     * kept or deleted.
     */
    public void setColetas(List<LogColeta> coletas) {
        this.coletas = coletas;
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
        // An unsaved object equals only itself.
        if (!(obj instanceof ExclusaoColeta) || identificador == null) {
            return false;
        }
        return identificador.equals(((ExclusaoColeta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is set and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until the object is saved.
        return String.valueOf(identificador);
    }
}
