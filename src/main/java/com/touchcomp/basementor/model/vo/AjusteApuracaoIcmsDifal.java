/*
 * Persists one adjustment entry, with a value, a TipoAjusteApuracaoIcmsDifal type and a
 * complementary description, that belongs to an ApuracaoIcmsDifalOrigemDestinoUF and owns two
 * child lists, ItemDocAjusteApuracaoIcmsDifal and ItemProcAjusteApuracaoIcmsDifal. Both child
 * types link back through a field they each name ajusteApuracaoIcms, so a child joins this entry
 * only once that field is set. Persist, merge and remove cascade to both lists, and a child taken
 * out of either list is deleted. Equality and text come from the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "AJUSTE_APURACAO_ICMS_DIFAL")
public class AjusteApuracaoIcmsDifal implements InterfaceVO, Serializable {

    /**
     * The key comes from the GEN_AJUSTE_APURACAO_ICMS_DIFAL sequence, one value per insert, and is
     * null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AJUSTE_APURACAO_ICMS_DIFAL")
    @SequenceGenerator(name = "GEN_AJUSTE_APURACAO_ICMS_DIFAL", sequenceName = "GEN_AJUSTE_APURACAO_ICMS_DIFAL", allocationSize = 1)
    @Column(name = "ID_AJUSTE_APURACAO_ICMS_DIFAL")
    private Long identificador;

    /**
     * The column holds 250 characters, and nothing in this class checks the length before the
     * value reaches the database.
     */
    @Column(length = 250)
    private String descricaoCompl;

    /**
     * The two lists share the mappedBy name ajusteApuracaoIcms, but each refers to a different
     * child entity, so they are stored separately and never contain the same object.
     */
    @OneToMany(mappedBy = "ajusteApuracaoIcms", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemDocAjusteApuracaoIcmsDifal> itemApIcmsDoc = new ArrayList<>();

    /**
     * Like the list above, this starts empty rather than null so children can be added
     * immediately.
     */
    @OneToMany(mappedBy = "ajusteApuracaoIcms", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemProcAjusteApuracaoIcmsDifal> itemApIcmsProc = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_AJUSTE_AP_ICMS")
    private TipoAjusteApuracaoIcmsDifal tipoAjusteApIcms;

    /**
     * A Double wrapper, so an adjustment saved without a value stays null rather than 0.
     */
    private Double valorAjuste;

    /**
     * This entry owns the link: the ID_APUR_ICMS_DIFA_ORIG_DESTI_UF column is written from this
     * field and is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APUR_ICMS_DIFA_ORIG_DESTI_UF")
    private ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcmsDifalOrigemDestinoUF;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricaoCompl() {
        return descricaoCompl;
    }

    public void setDescricaoCompl(String descricaoCompl) {
        this.descricaoCompl = descricaoCompl;
    }

    public List<ItemDocAjusteApuracaoIcmsDifal> getItemApIcmsDoc() {
        return itemApIcmsDoc;
    }

    public void setItemApIcmsDoc(List<ItemDocAjusteApuracaoIcmsDifal> itemApIcmsDoc) {
        this.itemApIcmsDoc = itemApIcmsDoc;
    }

    public List<ItemProcAjusteApuracaoIcmsDifal> getItemApIcmsProc() {
        return itemApIcmsProc;
    }

    public void setItemApIcmsProc(List<ItemProcAjusteApuracaoIcmsDifal> itemApIcmsProc) {
        this.itemApIcmsProc = itemApIcmsProc;
    }

    public TipoAjusteApuracaoIcmsDifal getTipoAjusteApIcms() {
        return tipoAjusteApIcms;
    }

    public void setTipoAjusteApIcms(TipoAjusteApuracaoIcmsDifal tipoAjusteApIcms) {
        this.tipoAjusteApIcms = tipoAjusteApIcms;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    public ApuracaoIcmsDifalOrigemDestinoUF getApuracaoIcmsDifalOrigemDestinoUF() {
        return apuracaoIcmsDifalOrigemDestinoUF;
    }

    public void setApuracaoIcmsDifalOrigemDestinoUF(ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcmsDifalOrigemDestinoUF) {
        this.apuracaoIcmsDifalOrigemDestinoUF = apuracaoIcmsDifalOrigemDestinoUF;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means an unsaved entry, which equals only itself; instanceof also lets a
        // subclass instance with the same key compare equal.
        if (!(obj instanceof AjusteApuracaoIcmsDifal) || identificador == null) {
            return false;
        }
        return identificador.equals(((AjusteApuracaoIcmsDifal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, giving the text "null" before the entry is saved.
        return String.valueOf(identificador);
    }
}
