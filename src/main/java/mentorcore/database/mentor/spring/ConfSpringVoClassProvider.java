package mentorcore.database.mentor.spring;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;

/**
 * Entrega as classes de entidade (@Entity) dos pacotes dados, para o mapeamento do Hibernate.
 */
public class ConfSpringVoClassProvider {

    public static final String PACKAGE_VO = "com.touchcomp.basementor.model.vo";

    private final String[] packages;
    private List<Class> voClasses;

    public ConfSpringVoClassProvider(String... packages) {
        this.packages = packages.length == 0 ? new String[]{PACKAGE_VO} : packages;
    }

    public synchronized List<Class> getVOClasses() {
        if (voClasses == null) {
            ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
            scanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
            List<Class> list = new ArrayList<>();
            for (String p : packages) {
                for (BeanDefinition bd : scanner.findCandidateComponents(p)) {
                    try {
                        list.add(Class.forName(bd.getBeanClassName()));
                    } catch (ClassNotFoundException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
            voClasses = list;
        }
        return voClasses;
    }
}
