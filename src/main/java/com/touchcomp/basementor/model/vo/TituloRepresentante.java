/*
 * Maps TITULO_REPRESENTANTE, linking a Titulo to a Representante with a commission percentage and
 * a commission base value. Besides these persisted fields it carries two java.awt.Dimension values
 * marked @Transient, which JPA neither stores nor loads, and a persisted viewportView string
 * limited to 100 characters. Identity, equality and hashing come from the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.awt.Dimension;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "TITULO_REPRESENTANTE")
public class TituloRepresentante implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TITULO_REPRESENTANTE")
    @SequenceGenerator(name = "GEN_TITULO_REPRESENTANTE", sequenceName = "GEN_TITULO_REPRESENTANTE", allocationSize = 1)
    @Column(name = "ID_TITULO_REPRESENTANTE")
    private Long identificador;

    /**
     * Stored as given; the class derives no commission from percComissao and vrBCComissao, so a
     * percentage of 5.0 on a base of 200.0 remains two stored numbers here until other code
     * combines them.
     */
    private Double percComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    private Double vrBCComissao;

    /**
     * Transient, so the value lives only in this object: it is null after the entity is loaded
     * from the database and is not kept when the entity is saved and read again.
     */
    @Transient
    private Dimension minimumSize;

    @Transient
    private Dimension preferredSize;

    /**
     * Persisted with the row, unlike the two Dimension fields above, so changing it makes the
     * entity dirty for the next flush.
     */
    @Column(length = 100)
    private String viewportView;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getVrBCComissao() {
        return vrBCComissao;
    }

    public void setVrBCComissao(Double vrBCComissao) {
        this.vrBCComissao = vrBCComissao;
    }

    public Dimension getMinimumSize() {
        return minimumSize;
    }

    public void setMinimumSize(Dimension minimumSize) {
        this.minimumSize = minimumSize;
    }

    public Dimension getPreferredSize() {
        return preferredSize;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public String getViewportView() {
        return viewportView;
    }

    public void setViewportView(String viewportView) {
        this.viewportView = viewportView;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances with a null id equal only themselves; once saved, two objects with the same
        // id, for example 42, are equal even if their commission fields differ.
        if (!(obj instanceof TituloRepresentante) || identificador == null) {
            return false;
        }
        return identificador.equals(((TituloRepresentante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(titulo);
    }
}
