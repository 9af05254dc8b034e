/*
 * Maps the BAIXA_TITULO_ANTECIPADO table as a JPA entity with a sequence-assigned key, a Double
 * amount, a date-only day and three lazily loaded many-to-one links. The persistence provider
 * reads and fills the fields through the plain accessors. Equality and hashing rest only on the
 * key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "BAIXA_TITULO_ANTECIPADO")
public class BaixaTituloAntecipado implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one value from the sequence, so the key stays null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BAIXA_TITULO_ANTECIPADO")
    @SequenceGenerator(name = "GEN_BAIXA_TITULO_ANTECIPADO", sequenceName = "GEN_BAIXA_TITULO_ANTECIPADO", allocationSize = 1)
    @Column(name = "ID_BAIXA_TITULO_ANTECIPADO")
    private Long identificador;

    /**
     * LAZY fetch lets titulo be an unloaded proxy, filled on first access; reading it after the
     * persistence context closes can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CANC_ANTEC_TITULOS")
    private CancAntecTitulos cancAntecTitulos;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on dataBaixa is lost on
     * the way to the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBaixa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_FORMAS")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public CancAntecTitulos getCancAntecTitulos() {
        return cancAntecTitulos;
    }

    public void setCancAntecTitulos(CancAntecTitulos cancAntecTitulos) {
        this.cancAntecTitulos = cancAntecTitulos;
    }

    public Date getDataBaixa() {
        return dataBaixa;
    }

    public void setDataBaixa(Date dataBaixa) {
        this.dataBaixa = dataBaixa;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null key) equals nothing but itself. The other side's key is read
        // through its getter, so a lazy proxy subclass that passes instanceof still answers with
        // its key.
        if (!(obj instanceof BaixaTituloAntecipado) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaixaTituloAntecipado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, so the hash changes once the key is assigned; an instance added
        // to a hash set before persisting may not be found afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" when titulo is unset; otherwise delegates to the linked object,
        // which can trigger its lazy load.
        return String.valueOf(titulo);
    }
}
