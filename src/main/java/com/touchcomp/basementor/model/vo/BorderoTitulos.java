/*
 * Models a bordero of titles: two CarteiraCobranca references (the main one and the origin), an
 * Empresa, a day-only bordero date, a full timestamp for when it was registered, a text field and
 * the ItemBorderoCobranca entries it owns. The items follow the bordero through cascade, and an
 * item removed from the list is deleted. Nothing in the class relates the two dates or checks the
 * two carteiras against each other. Identity comes from the sequence-assigned identificador alone.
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
@Table(name = "BORDERO_TITULOS")
public class BorderoTitulos implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 has each insert take a single value from GEN_BORDERO_TITULOS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BORDERO_TITULOS")
    @SequenceGenerator(name = "GEN_BORDERO_TITULOS", sequenceName = "GEN_BORDERO_TITULOS", allocationSize = 1)
    @Column(name = "ID_BORDERO_TITULOS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * TemporalType.DATE drops the time of day, unlike dataCadastro below.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBordero;

    /**
     * mappedBy points to a field named borderoCobranca on ItemBorderoCobranca, which owns the
     * foreign key. An item added here must also have that field set to this bordero, or no link is
     * stored. Cascade ALL and orphanRemoval make saving the bordero save its items, and removing
     * an item from the list delete it.
     */
    @OneToMany(mappedBy = "borderoCobranca", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemBorderoCobranca> itemBorderoCobranca = new ArrayList<>();

    /**
     * A second lazy link to CarteiraCobranca through its own column, so it can differ from
     * carteiraCobranca.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_ORIGEM")
    private CarteiraCobranca carteiraOrigem;

    /**
     * TemporalType.TIMESTAMP keeps both date and time, so two borderos on the same dataBordero can
     * still be told apart by registration time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The Empresa loads lazily, on first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The declared length of 100 sizes the column in generated schema.
     */
    @Column(length = 100)
    private String itemBorderoTitulos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Date getDataBordero() {
        return dataBordero;
    }

    public void setDataBordero(Date dataBordero) {
        this.dataBordero = dataBordero;
    }

    /**
     * Returns the managed list itself; edits made through it are flushed, and a removed item is
     * deleted.
     */
    public List<ItemBorderoCobranca> getItemBorderoCobranca() {
        return itemBorderoCobranca;
    }

    public void setItemBorderoCobranca(List<ItemBorderoCobranca> itemBorderoCobranca) {
        this.itemBorderoCobranca = itemBorderoCobranca;
    }

    public CarteiraCobranca getCarteiraOrigem() {
        return carteiraOrigem;
    }

    public void setCarteiraOrigem(CarteiraCobranca carteiraOrigem) {
        this.carteiraOrigem = carteiraOrigem;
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

    public String getItemBorderoTitulos() {
        return itemBorderoTitulos;
    }

    public void setItemBorderoTitulos(String itemBorderoTitulos) {
        this.itemBorderoTitulos = itemBorderoTitulos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself, and any other type gives false.
        if (!(obj instanceof BorderoTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((BorderoTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash equals Long's hash of the id, and 0 before one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
